package utilities;

import database.Path;
import database.RepoInfo;

/**
 * Both fields must be non-null before equals or hashCode is called. Changing them while the pair
 * is a hash key changes its hash.
 */
public final class PathNodePair {
    public RepoInfo path;

    public Path value;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PathNodePair that = (PathNodePair) o;

        if (!path.equals(that.path)) return false;
        return value.equals(that.value);
    }

    @Override
    public int hashCode() {
        int result = path.hashCode();
        result = 31 * result + value.hashCode();
        return result;
    }
}

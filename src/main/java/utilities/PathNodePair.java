/*
 * A mutable pair of a RepoInfo and a Path with value equality: two pairs match when both fields
 * match, and hashCode is 31 times repoInfo's hash plus path's hash.
 */
package utilities;

import database.Path;
import database.RepoInfo;

public final class PathNodePair {
    public RepoInfo repoInfo;

    public Path path;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PathNodePair that = (PathNodePair) o;

        if (!repoInfo.equals(that.repoInfo)) return false;
        return path.equals(that.path);
    }

    @Override
    public int hashCode() {
        int result = repoInfo.hashCode();
        result = 31 * result + path.hashCode();
        return result;
    }
}

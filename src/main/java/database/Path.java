package database;

import java.util.Arrays;

import index.value.ChildKey;
import utilities.Preconditions;

/**
 * An immutable sequence of child keys from the root. The empty path is the root itself.
 */
public final class Path {

    private static final Path EMPTY = new Path(new ChildKey[0], 0);

    private final ChildKey[] segments;
    // Index of the first segment still in this path; popFront shares the array.
    private final int start;

    public Path(ChildKey key) {
        this(new ChildKey[] {Preconditions.checkNotNull(key)}, 0);
    }

    private Path(ChildKey[] segments, int start) {
        this.segments = segments;
        this.start = start;
    }

    public static Path getEmptyPath() {
        return EMPTY;
    }

    public Path child(ChildKey key) {
        Preconditions.checkNotNull(key);
        ChildKey[] result = Arrays.copyOfRange(segments, start, segments.length + 1);
        result[result.length - 1] = key;
        return new Path(result, 0);
    }

    /** Returns null for the empty path. */
    public ChildKey getFront() {
        return isEmpty() ? null : segments[start];
    }

    /** Popping the empty path gives the empty path. */
    public Path popFront() {
        return isEmpty() ? this : new Path(segments, start + 1);
    }

    public boolean isEmpty() {
        return start >= segments.length;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Path)) return false;
        Path that = (Path) o;
        if (segments.length - start != that.segments.length - that.start) return false;
        for (int i = start, j = that.start; i < segments.length; i++, j++) {
            if (!segments[i].equals(that.segments[j])) return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        for (int i = start; i < segments.length; i++) {
            result = 31 * result + segments[i].hashCode();
        }
        return result;
    }

    /** "/" for the empty path, otherwise "/a/b". */
    @Override
    public String toString() {
        if (isEmpty()) return "/";
        StringBuilder sb = new StringBuilder();
        for (int i = start; i < segments.length; i++) {
            sb.append('/').append(segments[i].asString());
        }
        return sb.toString();
    }
}

package index.value;

import utilities.Preconditions;
import utilities.Utilities;

/**
 * One segment of a path. Keys order as their strings; the root key is the empty string, so it
 * sorts before every other key and cannot be made with fromString.
 */
public final class ChildKey implements Comparable<ChildKey> {

  private static final ChildKey ROOT = new ChildKey("");

  private final String key;

  private ChildKey(String key) {
    this.key = key;
  }

  public static ChildKey fromString(String key) {
    Utilities.hardAssert(!Preconditions.checkNotNull(key).isEmpty(), "Child key must not be empty");
    return new ChildKey(key);
  }

  public static ChildKey rootKey() {
    return ROOT;
  }

  public String asString() {
    return key;
  }

  @Override
  public int compareTo(ChildKey other) {
    return key.compareTo(other.key);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ChildKey && key.equals(((ChildKey) o).key);
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "ChildKey(" + key + ")";
  }
}

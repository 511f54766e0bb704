package index.value;

/**
 * Represents a value based index.
 *
 */
public class ValueIndex extends IndexType {

  /**
   * Single shared instance. equals accepts any ValueIndex and hashCode is a constant, which keeps
   * the two consistent.
   */
  private static final ValueIndex instance = new ValueIndex();

  private ValueIndex() { }

  public static ValueIndex getInstance() {
    return instance;
  }

  @Override
  public String getSuffix() {
    return ".value";
  }

  @Override
  public boolean matches(HashContext context) {
    return true;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof ValueIndex;
  }

  @Override
  public IndexEntry createEntry(ChildKey key, HashContext context) {
    return new IndexEntry(key, context);
  }

  @Override
  public IndexEntry getRootEntry() {
    return new IndexEntry(ChildKey.rootKey(), HashContext.ROOT);
  }

  @Override
  public int hashCode() {
    return 4;
  }

  @Override
  public int compare(IndexEntry a, IndexEntry b) {
    // Context decides the order and the key only breaks ties, so equal contexts sort by key.
    int valueCmp = a.getContext().compareTo(b.getContext());
    if (valueCmp == 0) {
      return a.getKey().compareTo(b.getKey());
    } else {
      return valueCmp;
    }
  }

  @Override
  public String toString() {
    return "ValueIndex";
  }
}

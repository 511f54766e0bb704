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
  public boolean matches(HashContext node) {
    return true;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof ValueIndex;
  }

  @Override
  public IndexEntry createEntry(ChildKey key, HashContext node) {
    return new IndexEntry(key, node);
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
    // The node decides the order and the key only breaks ties, so equal nodes sort by key.
    int valueCmp = a.getNode().compareTo(b.getNode());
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

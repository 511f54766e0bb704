package index.value;

import java.util.Comparator;

/**
 * Decides which nodes an index covers and how its entries sort.
 */
public abstract class IndexType implements Comparator<IndexEntry> {

  public abstract String getSuffix();

  public abstract boolean matches(HashContext node);

  public abstract IndexEntry createEntry(ChildKey key, HashContext node);

  /** The entry every other entry of this index sorts after or equal to. */
  public abstract IndexEntry getRootEntry();
}

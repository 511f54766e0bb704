package index.value;

import java.util.Comparator;

/**
 * Decides which nodes an index covers and how its entries sort.
 */
public abstract class IndexType implements Comparator<IndexEntry> {

  public abstract String getSuffix();

  public abstract boolean matches(HashContext context);

  public abstract IndexEntry createEntry(ChildKey key, HashContext context);

  /** The entry every other entry of this index sorts after or equal to. */
  public abstract IndexEntry getRootEntry();
}

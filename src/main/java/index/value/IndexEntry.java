package index.value;

import snapshot.NamedNode;

/**
 * The index view of a NamedNode: the key and the node it is indexed by.
 */
public final class IndexEntry extends NamedNode {

  public IndexEntry(ChildKey key, HashContext node) {
    super(key, node);
  }

  public ChildKey getKey() {
    return getName();
  }
}

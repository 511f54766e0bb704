package index.value;

import snapshot.Node;

/**
 * The name index code uses for a snapshot node: every Node implementation implements this type,
 * and it adds nothing but the hash versions and the empty root node.
 */
public interface HashContext extends Node {

  enum HashVersion { V1, V2 }

  /** The empty node, which is also the "no priority" value. */
  HashContext ROOT = new ChildrenNode();
}

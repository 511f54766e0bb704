package snapshot;

/**
 * A node of a snapshot tree: empty, a leaf, or a node with children. Iterating a node yields its
 * children in key order; leaves and the empty node have none. Nodes order empty first, then
 * leaves, then nodes with children.
 */
public interface Node extends Comparable<Node>, Iterable<NamedNode> {

  boolean isEmpty();

  boolean isLeafNode();

  /** The empty node when there is no priority. */
  Node getPriority();
}

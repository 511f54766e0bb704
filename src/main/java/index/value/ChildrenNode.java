package index.value;

import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import snapshot.NamedNode;
import snapshot.Node;
import utilities.Preconditions;
import utilities.Utilities;

/**
 * A node with children sorted by key, and its own priority. With no children it is the empty
 * node. Empty children are kept as given.
 */
public final class ChildrenNode implements HashContext {

  private final SortedMap<ChildKey, Node> children;
  // null when there is no priority, so that the empty ROOT can be built before ROOT exists.
  private final HashContext priority;

  public ChildrenNode() {
    this(new TreeMap<ChildKey, Node>(), null);
  }

  public ChildrenNode(Map<ChildKey, ? extends Node> children, HashContext priority) {
    this.children = new TreeMap<>(Preconditions.checkNotNull(children));
    Utilities.hardAssert(
        priority == null || priority.isEmpty() || priority.isLeafNode(),
        "A priority must be empty or a leaf node");
    this.priority = priority == null || priority.isEmpty() ? null : priority;
  }

  @Override
  public boolean isEmpty() {
    return children.isEmpty();
  }

  @Override
  public boolean isLeafNode() {
    return false;
  }

  @Override
  public HashContext getPriority() {
    return priority == null ? HashContext.ROOT : priority;
  }

  @Override
  public Iterator<NamedNode> iterator() {
    final Iterator<Map.Entry<ChildKey, Node>> entries = children.entrySet().iterator();
    return new Iterator<NamedNode>() {
      @Override
      public boolean hasNext() {
        return entries.hasNext();
      }

      @Override
      public NamedNode next() {
        Map.Entry<ChildKey, Node> entry = entries.next();
        return new NamedNode(entry.getKey(), entry.getValue());
      }
    };
  }

  /** The empty node sorts first and any other ChildrenNode after all leaves; those tie. */
  @Override
  public int compareTo(Node o) {
    if (isEmpty()) {
      return o.isEmpty() ? 0 : -1;
    }
    return o.isEmpty() || o.isLeafNode() ? 1 : 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ChildrenNode)) return false;
    ChildrenNode that = (ChildrenNode) o;
    return children.equals(that.children)
        && (priority == null ? that.priority == null : priority.equals(that.priority));
  }

  @Override
  public int hashCode() {
    return 31 * children.hashCode() + (priority == null ? 0 : priority.hashCode());
  }

  @Override
  public String toString() {
    return "ChildrenNode{children=" + children + ", priority=" + priority + "}";
  }
}

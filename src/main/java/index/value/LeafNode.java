package index.value;

import java.util.Collections;
import java.util.Iterator;

import snapshot.NamedNode;
import snapshot.Node;
import utilities.Preconditions;
import utilities.Utilities;

/**
 * A node holding one value. Its priority is either empty or another leaf.
 */
public abstract class LeafNode<T extends LeafNode<T>> implements HashContext {

  protected final HashContext priority;

  protected LeafNode(HashContext priority) {
    this.priority = Preconditions.checkNotNull(priority);
    Utilities.hardAssert(
        priority.isEmpty() || priority.isLeafNode(), "A priority must be empty or a leaf node");
  }

  public abstract String serialize(HashVersion version);

  protected abstract NodeType getNodeType();

  protected abstract int compareValue(T other);

  public abstract Object getValue();

  public abstract T withPriority(HashContext priority);

  /** "priority:" + the priority's serialization + ":", or "" when there is no priority. */
  protected String hashPrefix(HashVersion version) {
    if (priority.isEmpty()) {
      return "";
    }
    return "priority:" + ((LeafNode<?>) priority).serialize(version) + ":";
  }

  @Override
  public HashContext getPriority() {
    return priority;
  }

  @Override
  public boolean isLeafNode() {
    return true;
  }

  @Override
  public boolean isEmpty() {
    return false;
  }

  @Override
  public Iterator<NamedNode> iterator() {
    return Collections.emptyIterator();
  }

  /**
   * Leaves sort after the empty node and before nodes with children; among leaves by NodeType,
   * then by value. The priority plays no part.
   */
  @Override
  @SuppressWarnings("unchecked")
  public int compareTo(Node o) {
    if (o.isEmpty()) {
      return 1;
    }
    if (!o.isLeafNode()) {
      return -1;
    }
    LeafNode<?> other = (LeafNode<?>) o;
    int typeCmp = getNodeType().compareTo(other.getNodeType());
    if (typeCmp != 0) {
      return typeCmp;
    }
    if (getClass() != other.getClass()) {
      // One type, two classes: a long and a double number, compared by numeric value.
      return Double.compare(
          ((Number) getValue()).doubleValue(), ((Number) other.getValue()).doubleValue());
    }
    return compareValue((T) other);
  }

  @Override
  public String toString() {
    return serialize(HashVersion.V1);
  }
}

/*
 * Double leaf of a snapshot tree, sharing the Number type with LongNode. LeafNode compares the two
 * classes by double value, while equals only matches another DoubleNode with the same value and
 * priority.
 */
package snapshot;

import index.value.HashContext;
import index.value.LeafNode;
import index.value.NodeType;

/**
 * A leaf node that contains a double value
 */
public class DoubleNode extends LeafNode<DoubleNode> {

  private final double value;

  public DoubleNode(double value, HashContext priority) {
    super(priority);
    this.value = value;
  }

  @Override
  public String serialize(HashContext.HashVersion version) {
    // Uses Java's double text, so 1.0 gives "number:1.0" while a LongNode of 1 gives "number:1".
    return hashPrefix(version) + "number:" + value;
  }

  @Override
  protected NodeType getNodeType() {
    return NodeType.Number;
  }

  @Override
  protected int compareValue(DoubleNode other) {
    return Double.compare(value, other.value);
  }

  @Override
  public Object getValue() {
    return value;
  }

  @Override
  public DoubleNode withPriority(HashContext priority) {
    return new DoubleNode(value, priority);
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof DoubleNode)) {
      return false;
    }
    DoubleNode that = (DoubleNode) other;
    // Unlike ==, Double.compare treats NaN as equal to itself and 0.0 as different from -0.0,
    // which keeps equals consistent with Double.hashCode.
    return Double.compare(value, that.value) == 0 && priority.equals(that.priority);
  }

  @Override
  public int hashCode() {
    return Double.hashCode(value) + priority.hashCode();
  }
}

/*
 * Long leaf of a snapshot tree in the Number type. Against another LongNode it compares exactly
 * with Long.compare, and against a DoubleNode, LeafNode converts both values to double.
 */
package snapshot;

import index.value.HashContext;
import index.value.LeafNode;
import index.value.NodeType;

/**
 * A leaf node that contains a long value
 */
public class LongNode extends LeafNode<LongNode> {

  private final long value;

  public LongNode(long value, HashContext priority) {
    super(priority);
    this.value = value;
  }

  @Override
  public String serialize(HashContext.HashVersion version) {
    // For example, 5 with no priority gives "number:5", with no decimal part.
    return hashPrefix(version) + "number:" + value;
  }

  @Override
  protected NodeType getNodeType() {
    return NodeType.Number;
  }

  @Override
  protected int compareValue(LongNode other) {
    return Long.compare(value, other.value);
  }

  @Override
  public Object getValue() {
    return value;
  }

  @Override
  public LongNode withPriority(HashContext priority) {
    return new LongNode(value, priority);
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof LongNode)) {
      return false;
    }
    LongNode that = (LongNode) other;
    // A LongNode never equals a DoubleNode, even when compareTo returns 0 for them, as with 1 and
    // 1.0.
    return value == that.value && priority.equals(that.priority);
  }

  @Override
  public int hashCode() {
    return Long.hashCode(value) + priority.hashCode();
  }
}

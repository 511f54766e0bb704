/*
 * Boolean leaf of a snapshot tree. It serializes as an optional priority prefix followed by
 * "boolean:" and the value. Among booleans, false sorts before true, and it equals another node
 * only when both value and priority match.
 */
package snapshot;

import index.value.HashContext;
import index.value.LeafNode;
import index.value.NodeType;

/**
 * A leaf node that contains a boolean value
 */
public class BooleanNode extends LeafNode<BooleanNode> {

  private final boolean value;

  public BooleanNode(boolean value, HashContext priority) {
    super(priority);
    this.value = value;
  }

  @Override
  public String serialize(HashContext.HashVersion version) {
    // For example, true with no priority gives "boolean:true"; the version only affects how the
    // priority is serialized.
    return hashPrefix(version) + "boolean:" + value;
  }

  @Override
  protected NodeType getNodeType() {
    return NodeType.Boolean;
  }

  @Override
  protected int compareValue(BooleanNode other) {
    return Boolean.compare(value, other.value);
  }

  @Override
  public Object getValue() {
    return value;
  }

  @Override
  public BooleanNode withPriority(HashContext priority) {
    return new BooleanNode(value, priority);
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof BooleanNode)) {
      return false;
    }
    BooleanNode that = (BooleanNode) other;
    return value == that.value && priority.equals(that.priority);
  }

  @Override
  public int hashCode() {
    return Boolean.hashCode(value) + priority.hashCode();
  }
}

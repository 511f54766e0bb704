package index.value;

import utilities.Preconditions;

/**
 * A leaf node that contains a string value
 *
 */
public class StringNode extends LeafNode<StringNode> {

  private final String value;

  public StringNode(String value, HashContext priority) {
    super(priority);
    this.value = value;
  }

  @Override
  public String serialize(HashContext.HashVersion version) {
    // V1 appends the raw value and V2 escapes it first, so one string serializes differently per
    // version; any other version throws instead of producing a hash.
    switch (version) {
      case V1:
        return hashPrefix(version) + "string:" + this.value;
      case V2:
        return hashPrefix(version) + "string:" + Preconditions.escapeForHash(this.value);
      default:
        throw new IllegalArgumentException("Invalid hash version for string node: " + version);
    }
  }

  @Override
  protected NodeType getNodeType() {
    return NodeType.String;
  }

  /** Compare with another StringNode instance */
  @Override
  public boolean equals(Object other) {
    if (!(other instanceof StringNode)) {
      return false;
    }

    StringNode otherStringNode = (StringNode) other;
    // Equality needs both value and priority to match; hashCode adds the same two fields, so equal
    // nodes always hash equally.
    return this.value.equals(otherStringNode.value) && this.priority.equals(otherStringNode.priority);
  }

  @Override
  protected int compareValue(StringNode other) {
    // Plain String ordering: case-sensitive and by UTF-16 code unit.
    return value.compareTo(other.value);
  }

  @Override
  public Object getValue() {
    return value;
  }

  @Override
  public StringNode withPriority(HashContext priority) {
    return new StringNode(value, priority);
  }

  @Override
  public int hashCode() {
    return this.value.hashCode() + this.priority.hashCode();
  }
}

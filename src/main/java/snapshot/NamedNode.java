package snapshot;

import index.value.ChildKey;
import utilities.Preconditions;

/**
 * A node together with the key it is stored under.
 */
public class NamedNode {

  private final ChildKey name;
  private final Node node;

  public NamedNode(ChildKey name, Node node) {
    this.name = Preconditions.checkNotNull(name);
    this.node = Preconditions.checkNotNull(node);
  }

  public ChildKey getName() {
    return name;
  }

  public Node getNode() {
    return node;
  }

  /** Subclasses add no state, so any two NamedNodes with equal name and node are equal. */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof NamedNode)) return false;
    NamedNode that = (NamedNode) o;
    return name.equals(that.name) && node.equals(that.node);
  }

  @Override
  public int hashCode() {
    return 31 * name.hashCode() + node.hashCode();
  }

  @Override
  public String toString() {
    return "NamedNode{name=" + name.asString() + ", node=" + node + "}";
  }
}

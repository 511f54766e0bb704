package index.value;

/**
 * Leaf types in their cross-type sort order.
 */
public enum NodeType {
  DeferredValue,
  Boolean,
  Number,
  String
}

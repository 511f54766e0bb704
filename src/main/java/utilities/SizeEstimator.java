/*
 * Gives a rough byte-size estimate and a leaf count for a tree of snapshot nodes. estimateTreeSize
 * recurses through children, charging each entry its key length plus a fixed overhead. It hands
 * leaves to estimateNodeSize, which charges by value type and adds the cost of any priority.
 * countLeaves walks the tree the same way but counts non-empty leaves.
 */
package utilities;

import snapshot.BooleanNode;
import index.value.ChildrenNode;
import snapshot.DoubleNode;
import index.value.LeafNode;
import snapshot.LongNode;
import snapshot.NamedNode;
import snapshot.Node;
import index.value.StringNode;

public class SizeEstimator {
    private static long estimateNodeSize(LeafNode<?> node) {
        long valueSize = 0;
        if (node instanceof DoubleNode || node instanceof LongNode) {
            valueSize = 8;
        } else if (node instanceof BooleanNode) {
            valueSize = 4;
        } else if (node instanceof StringNode) {
            // A string costs its length plus 2, so "abc" counts as 5.
            valueSize = ((String) node.getValue()).length() + 2;
        } else {
            throw new IllegalArgumentException("Unknown leaf node type: " + node.getClass());
        }

        // Example: a long leaf whose priority is a long with no priority of its own costs 8 + 24 +
        // 8 = 40.
        if (node.getPriority().isEmpty()) {
            return valueSize;
        } else {
            // priority overhead plus the priority's own size
            return valueSize + 24 + estimateNodeSize((LeafNode<?>)node.getPriority());
        }
    }

    public static long estimateTreeSize(Node node) {
        if (node.isEmpty()) {
            return 4;
        } else if (node.isLeafNode()) {
            return estimateNodeSize((LeafNode<?>)node);
        } else {
            Utilities.hardAssert(
                    node instanceof ChildrenNode, "Unexpected node type: " + node.getClass());
            // Example: one child named "a" holding a boolean leaf with no priority gives 1 + (1 +
            // 4 + 4) = 10.
            long size = 1;
            for (NamedNode entry : node) {
                size +=
                        entry.getName().asString().length() // key length
                                + 4
                                + estimateTreeSize(entry.getNode());
            }

            if (!node.getPriority().isEmpty()) {
                //priority
                size += 12 + estimateNodeSize((LeafNode<?>)node.getPriority());
            }
            return size;
        }
    }

    public static int countLeaves(Node node) {
        if (node.isEmpty()) {
            // Empty nodes, including empty children, add nothing to the count.
            return 0;
        } else if (node.isLeafNode()) {
            return 1;
        } else {
            Utilities.hardAssert(
                    node instanceof ChildrenNode, "Unexpected node type: " + node.getClass());
            int count = 0;
            for (NamedNode entry : node) {
                count += countLeaves(entry.getNode());
            }
            return count;
        }
    }
}

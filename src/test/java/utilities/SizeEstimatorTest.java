/*
 * Pins SizeEstimator's estimates for a prioritized string, a one-child node, the empty node and a
 * prioritized children node, and its leaf count over nested children.
 */
package utilities;

import static org.junit.Assert.assertEquals;

import index.value.ChildKey;
import index.value.ChildrenNode;
import index.value.HashContext;
import index.value.StringNode;
import java.util.Map;
import java.util.TreeMap;
import org.junit.Test;
import snapshot.BooleanNode;
import snapshot.LongNode;
import snapshot.Node;

public class SizeEstimatorTest {

    private static final HashContext NONE = HashContext.ROOT;

    /**
     * Arguments alternate key then node, and the TreeMap holds them by key. An odd count fails on
     * the missing node.
     */
    private static ChildrenNode children(HashContext priority, Object... keysAndNodes) {
        Map<ChildKey, Node> map = new TreeMap<>();
        for (int i = 0; i < keysAndNodes.length; i += 2) {
            map.put(ChildKey.fromString((String) keysAndNodes[i]), (Node) keysAndNodes[i + 1]);
        }
        return new ChildrenNode(map, priority);
    }

    @Test
    public void estimatesTheDocumentedFigures() {
        assertEquals(37, SizeEstimator.estimateTreeSize(new StringNode("abc", new LongNode(1, NONE))));
        assertEquals(14, SizeEstimator.estimateTreeSize(children(NONE, "a", new LongNode(7, NONE))));
        assertEquals(4, SizeEstimator.estimateTreeSize(NONE));
    }

    @Test
    public void childrenPriorityAddsTwelvePlusItsSize() {
        ChildrenNode node = children(new BooleanNode(true, NONE), "a", new LongNode(7, NONE));
        // 14 is the same node without a priority, as in the first test; the priority adds 12 and 4
        // on top.
        assertEquals(14 + 12 + 4, SizeEstimator.estimateTreeSize(node));
    }

    @Test
    public void countLeavesSkipsEmptyChildren() {
        ChildrenNode nested = children(NONE, "d", new LongNode(1, NONE), "e", NONE);
        Node tree = children(NONE, "a", NONE, "b", new BooleanNode(false, NONE), "c", nested);
        // b's false and d's 1 inside c are counted. The empty a and e are not counted, and neither
        // is c itself.
        assertEquals(2, SizeEstimator.countLeaves(tree));
        assertEquals(0, SizeEstimator.countLeaves(children(NONE, "a", NONE)));
    }
}

/*
 * Exercises Tree. createSubtree walks or builds the nodes along a path. setValue links a node into
 * its parents once it holds a value and unlinks it when value and children are gone. traverse
 * visits each node before or after its children, and getPath and matchesAncestor walk up the
 * parent links.
 */
package utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import database.Path;
import index.value.ChildKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class TreeTest {

    private static final ChildKey A = ChildKey.fromString("a");
    private static final ChildKey B = ChildKey.fromString("b");
    private static final ChildKey C = ChildKey.fromString("c");

    @Test
    public void valueAttachesSubtreeAndClearingItDetaches() {
        Tree<String> root = new Tree<>();
        Tree<String> ab = root.createSubtree(new Path(A).child(B));
        // Creating a subtree alone does not link it into root; only setting a value does.
        assertFalse(root.hasChildren());
        ab.setValue("x");
        // A fresh createSubtree call on the same path reaches the node that is now linked.
        assertEquals("x", root.createSubtree(new Path(A).child(B)).getValue());
        ab.setValue(null);
        // Clearing the only value removes b and also the empty a above it.
        assertFalse(root.hasChildren());
    }

    @Test
    public void clearingAValueKeepsANodeWithChildren() {
        Tree<String> root = new Tree<>();
        Tree<String> a = root.createSubtree(new Path(A));
        a.setValue("a");
        a.createSubtree(new Path(B)).setValue("ab");
        a.setValue(null);
        // a keeps its place because its child b still holds a value.
        assertEquals("ab", root.createSubtree(new Path(A).child(B)).getValue());
    }

    /**
     * Root r has child a, which holds ab, and child c.
     */
    private static Tree<String> sample() {
        Tree<String> root = new Tree<>();
        root.setValue("r");
        Tree<String> a = root.createSubtree(new Path(A));
        a.setValue("a");
        a.createSubtree(new Path(B)).setValue("ab");
        root.createSubtree(new Path(C)).setValue("c");
        return root;
    }

    private static List<String> visit(Tree<String> tree, boolean self, boolean childrenFirst) {
        List<String> seen = new ArrayList<>();
        tree.traverse(t -> seen.add(t.getValue()), self, childrenFirst);
        return seen;
    }

    @Test
    public void traverseOrders() {
        Tree<String> root = sample();
        // Parents come before children, and a's whole subtree comes before c.
        assertEquals(Arrays.asList("r", "a", "ab", "c"), visit(root, true, false));
        // Children come before parents, so r is visited last.
        assertEquals(Arrays.asList("ab", "a", "c", "r"), visit(root, true, true));
        // Without self, the root is left out in either order.
        assertEquals(Arrays.asList("a", "ab", "c"), visit(root, false, false));
        assertEquals(Arrays.asList("ab", "a", "c"), visit(root, false, true));
    }

    @Test
    public void getPathFollowsParents() {
        Path ab = new Path(A).child(B);
        assertEquals(ab, sample().createSubtree(ab).getPath());
        assertEquals(Path.getEmptyPath(), new Tree<String>().getPath());
        // A tree with key C and a null parent has a one-key path.
        assertEquals(new Path(C), new Tree<>(C, null, new TreeNode<String>()).getPath());
    }

    @Test
    public void matchesAncestorExcludesSelfUnlessAsked() {
        Tree<String> ab = sample().createSubtree(new Path(A).child(B));
        assertTrue(ab.matchesAncestor(t -> "a".equals(t.getValue())));
        // A node is not its own ancestor unless self is asked for with true.
        assertFalse(ab.matchesAncestor(t -> t == ab));
        assertTrue(ab.matchesAncestorOrSelf(t -> t == ab, true));
    }
}

/*
 * A mutable tree keyed by ChildKey in which each node holds an optional value. Tree objects are
 * lightweight views made of a key, a parent view and a TreeNode, created on demand by forEachChild
 * and createSubtree, so several views can share one TreeNode. A parent's children map changes only
 * when a child's emptiness changes: setValue calls notifyParent, which walks upward through
 * updateChildEntry, adding nodes that gained content and removing ones that became empty.
 * Traversals, ancestor tests and getPath all follow these parent links.
 */
package utilities;

import java.util.Map;

import database.Path;
import index.value.ChildKey;

public class Tree<T> {

    private ChildKey key;
    private Tree<T> parent;
    private TreeNode<T> node;

    public Tree() {
        this(null, null, new TreeNode<T>());
    }

    /**
     * Key and parent are null for a root; the node is stored as given, so edits through this view
     * reach every view sharing it.
     */
    public Tree(ChildKey key, Tree<T> parent, TreeNode<T> node) {
        this.key = key;
        this.parent = parent;
        this.node = node;
    }

    /**
     * The map changes only when the child's emptiness and its presence disagree, and only then
     * does the update move upward; in the other two cases nothing changes and the upward walk
     * stops.
     */
    private void updateChildEntry(ChildKey key, Tree<T> child) {
        final boolean childEmpty = child.isEmpty();
        final boolean childExists = this.node.children.containsKey(key);
        if (childEmpty && childExists) {
            this.node.children.remove(key);
            this.notifyParent();
        } else if (!childEmpty && !childExists) {
            this.node.children.put(key, child.node);
            this.notifyParent();
        }
        // Otherwise, no update necessary
    }

    private void notifyParent() {
        if (this.parent != null) {
            this.parent.updateChildEntry(this.key, this);
        }
    }

    public boolean matchesAncestor(TreeFilter<T> test) {
        return matchesAncestorOrSelf(test, false);
    }

    public boolean matchesAncestorOrSelf(TreeFilter<T> test, boolean includeSelf) {
        Tree<T> current = includeSelf ? this : this.parent;
        while (current != null) {
            if (test.matches(current)) return true;
            current = current.parent;
        }
        return false;
    }

    public void forEachChild(final TreeVisitor<T> visitor) {
        // Copying the entries into an array first lets the visitor add or remove children of this
        // node without disturbing the loop.
        final Object[] entrySet = this.node.children.entrySet().toArray();
        for (int i = 0; i < entrySet.length; i++) {
            final Map.Entry<ChildKey, TreeNode<T>> entry =
                    (Map.Entry<ChildKey, TreeNode<T>>) entrySet[i];
            visitor.visit(new Tree<>(entry.getKey(), this, entry.getValue()));
        }
    }

    public void forEachDescendant(TreeVisitor<T> visitor) {
        traverse(visitor, false, false);
    }

    /**
     * includeSelf decides whether this node is visited, and childrenFirst chooses post-order over
     * pre-order; children always recurse with includeSelf true, so forEachDescendant reaches every
     * descendant but not this node.
     */
    public void traverse(
            final TreeVisitor<T> visitor, final boolean includeSelf, final boolean childrenFirst) {
        if (includeSelf && !childrenFirst) {
            visitor.visit(this);
        }
        this.forEachChild(
                new TreeVisitor<T>() {
                    @Override
                    public void visit(Tree<T> tree) {
                        tree.traverse(visitor, true, childrenFirst);
                    }
                });
        if (includeSelf && childrenFirst) {
            visitor.visit(this);
        }
    }

    public Path getPath() {
        if (this.parent != null) {
            Utilities.hardAssert(this.key != null);
            return this.parent.getPath().child(this.key);
        } else {
            // A root with a key yields a one-segment path; a keyless root yields the empty path.
            return this.key != null ? new Path(this.key) : Path.getEmptyPath();
        }
    }

    public T getValue() {
        return this.node.value;
    }

    public boolean hasChildren() {
        return !this.node.children.isEmpty();
    }

    public boolean isEmpty() {
        return this.node.value == null && this.node.children.isEmpty();
    }

    public void setValue(T value) {
        this.node.value = value;
        this.notifyParent();
    }

    /**
     * Walks relativePath one key at a time, reusing existing child nodes and creating detached
     * empty ones otherwise; a new node joins its parent's map only once a value is set under it.
     * Example: on an empty tree, path a/b returns a view keyed b whose parent is keyed a, and
     * neither is stored yet.
     */
    public Tree<T> createSubtree(Path relativePath) {
        ChildKey front = relativePath.getFront();
        Tree<T> child = this;
        while (front != null) {
            TreeNode<T> childNode =
                    child.node.children.containsKey(front)
                            ? child.node.children.get(front)
                            : new TreeNode<T>();
            child = new Tree<>(front, child, childNode);
            relativePath = relativePath.popFront();
            front = relativePath.getFront();
        }
        return child;
    }

    String buildDebugString(String prefix) {
        // A keyless node prints as <anon>, and the node's own text is built with the prefix plus
        // one tab.
        return prefix + (this.key == null ? "<anon>" : this.key.asString()) + "\n" + this.node.toString(prefix + "\t");
    }

    @Override
    public String toString() {
        return buildDebugString("");
    }

    public static interface TreeFilter<T> {
        public boolean matches(Tree<T> tree);
    }

    public static interface TreeVisitor<T> {
        public void visit(Tree<T> tree);
    }
}

package utilities;

import java.util.Map;
import java.util.TreeMap;

import index.value.ChildKey;

/**
 * Shared storage behind Tree views. Children are kept sorted by key, so iteration is stable.
 */
public class TreeNode<T> {

    Map<ChildKey, TreeNode<T>> children = new TreeMap<>();
    T value;

    /**
     * One "value: ..." line at the prefix, then each child's key at the prefix and its own lines
     * one tab deeper.
     */
    String toString(String prefix) {
        StringBuilder sb = new StringBuilder(prefix).append("value: ").append(value).append('\n');
        for (Map.Entry<ChildKey, TreeNode<T>> entry : children.entrySet()) {
            sb.append(prefix).append(entry.getKey().asString()).append('\n');
            sb.append(entry.getValue().toString(prefix + "\t"));
        }
        return sb.toString();
    }
}

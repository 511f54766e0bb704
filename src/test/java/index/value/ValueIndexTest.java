/*
 * Checks that ValueIndex orders entries by node value first and then by key. Long and double
 * values are compared as one number line. Its root entry holds an empty node and sorts before the
 * others.
 */
package index.value;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import snapshot.BooleanNode;
import snapshot.DoubleNode;
import snapshot.LongNode;

public class ValueIndexTest {

  private final ValueIndex index = ValueIndex.getInstance();

  private IndexEntry entry(String key, HashContext value) {
    return index.createEntry(ChildKey.fromString(key), value);
  }

  @Test
  public void ordersByValueThenByKey() {
    IndexEntry a1 = entry("a", new LongNode(1, HashContext.ROOT));
    IndexEntry b1 = entry("b", new LongNode(1, HashContext.ROOT));
    IndexEntry aHalf = entry("a", new DoubleNode(1.5, HashContext.ROOT));
    IndexEntry a2 = entry("a", new LongNode(2, HashContext.ROOT));
    List<IndexEntry> entries = Arrays.asList(a2, aHalf, b1, a1);
    entries.sort(index);
    // The value 1 ties between keys a and b, so a goes first; 1.5 falls between the long values 1
    // and 2.
    assertEquals(Arrays.asList(a1, b1, aHalf, a2), entries);
  }

  @Test
  public void rootEntrySortsFirst() {
    IndexEntry root = index.getRootEntry();
    assertTrue(root.getNode().isEmpty());
    assertTrue(index.compare(root, entry("a", HashContext.ROOT)) < 0);
    assertTrue(index.compare(root, entry("a", new BooleanNode(false, HashContext.ROOT))) < 0);
  }
}

/*
 * Pins StringNode's serialization under both hash versions, its equality and hash code, and where
 * it sorts against other node kinds. NONE serves both as the absent priority and as the empty
 * node.
 */
package index.value;

import static index.value.HashContext.HashVersion.V1;
import static index.value.HashContext.HashVersion.V2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import snapshot.LongNode;

public class StringNodeTest {

  private static final HashContext NONE = HashContext.ROOT;

  @Test
  public void v1KeepsTheRawStringAndV2EscapesIt() {
    StringNode node = new StringNode("a\"b\\", NONE);
    assertEquals("string:a\"b\\", node.serialize(V1));
    // V2 wraps the value in double quotes and puts a backslash before each quote and backslash, so
    // a"b\ becomes "a\"b\\".
    assertEquals("string:\"a\\\"b\\\\\"", node.serialize(V2));
  }

  @Test
  public void priorityPrefixesTheSerialization() {
    // The priority's own serialization, then a colon, comes before the value's.
    assertEquals("priority:number:5:string:x", new StringNode("x", new LongNode(5, NONE)).serialize(V1));
  }

  @Test
  public void equalityNeedsValueAndPriority() {
    StringNode node = new StringNode("a", new LongNode(1, NONE));
    StringNode same = new StringNode("a", new LongNode(1, NONE));
    assertEquals(node, same);
    assertEquals(node.hashCode(), same.hashCode());
    assertNotEquals(node, new StringNode("a", NONE));
    assertNotEquals(node, new StringNode("b", new LongNode(1, NONE)));
  }

  @Test
  public void ordersByValueAfterEmptyAndNumbers() {
    assertTrue(new StringNode("a", NONE).compareTo(new StringNode("b", NONE)) < 0);
    // Uppercase B sorts before lowercase a, as in code point order.
    assertTrue(new StringNode("B", NONE).compareTo(new StringNode("a", NONE)) < 0);
    assertTrue(new StringNode("a", NONE).compareTo(new LongNode(9, NONE)) > 0);
    assertTrue(new StringNode("a", NONE).compareTo(NONE) > 0);
  }
}

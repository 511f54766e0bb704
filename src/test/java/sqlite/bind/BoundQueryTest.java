/*
 * Checks how BoundQuery hands each argument to a SqliteProgram. Recorder logs each bind call as
 * index=kind:value.
 */
package sqlite.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class BoundQueryTest {

  private static final class Recorder implements SqliteProgram {
    final List<String> calls = new ArrayList<>();

    @Override public void bindNull(int i) { calls.add(i + "=NULL"); }
    @Override public void bindString(int i, String v) { calls.add(i + "=s:" + v); }
    @Override public void bindDouble(int i, double v) { calls.add(i + "=d:" + v); }
    @Override public void bindLong(int i, long v) { calls.add(i + "=l:" + v); }
    @Override public void bindBlob(int i, byte[] v) { calls.add(i + "=b:" + Arrays.toString(v)); }
    @Override public void close() { }
  }

  @Test
  public void bindsEachTypeAtItsOneBasedIndex() {
    Recorder r = new Recorder();
    // Float and double bind as double; long, int, short and byte bind as long; booleans bind as 1
    // or 0, byte arrays as blobs, and null as NULL. The array's first element goes to index 1.
    BoundQuery.bindAll(r, new Object[] {
        null, new byte[] {1, 2}, 1.5f, 2.5, 3L, 4, (short) 5, (byte) 6, "s", true, false});
    assertEquals(Arrays.asList("1=NULL", "2=b:[1, 2]", "3=d:1.5", "4=d:2.5", "5=l:3", "6=l:4",
        "7=l:5", "8=l:6", "9=s:s", "10=l:1", "11=l:0"), r.calls);
  }

  @Test
  public void refusesAnUnsupportedType() {
    // Any other argument type stops binding with an IllegalArgumentException.
    assertThrows(IllegalArgumentException.class,
        () -> BoundQuery.bindAll(new Recorder(), new Object[] {new Object()}));
  }

  @Test
  public void nullArgsBindNothing() {
    Recorder r = new Recorder();
    // A query built from SQL alone makes no bind calls.
    new BoundQuery("SELECT 1").bind(r);
    assertTrue(r.calls.isEmpty());
  }
}

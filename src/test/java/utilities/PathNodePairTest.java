/*
 * Checks that PathNodePair's equality and hashing, over its repo info and path, let an equal pair
 * find a HashMap entry.
 */
package utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import database.Path;
import database.RepoInfo;
import index.value.ChildKey;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class PathNodePairTest {

    private static PathNodePair pair(String host, Path path) {
        // Fields are set directly; the namespace and flag stay fixed, so only host and path vary.
        PathNodePair pair = new PathNodePair();
        pair.repoInfo = new RepoInfo(host, "ns", true);
        pair.path = path;
        return pair;
    }

    @Test
    public void equalPairsShareAHashMapEntry() {
        ChildKey a = ChildKey.fromString("a");
        Map<PathNodePair, String> map = new HashMap<>();
        map.put(pair("h", new Path(a)), "v");
        // An equal path built another way (popFront keeps a view of a longer array).
        Path popped = new Path(ChildKey.fromString("x")).child(a).popFront();
        assertEquals("v", map.get(pair("h", popped)));
        // A path one key longer misses the entry.
        assertNull(map.get(pair("h", new Path(a).child(a))));
        // The same path under another host misses too.
        assertNull(map.get(pair("other", new Path(a))));
    }
}

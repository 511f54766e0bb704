/*
 * Static checks that throw an AssertionError prefixed "hardAssert failed: " whenever the condition
 * is false, whatever the JVM assertion flags.
 */
package utilities;

public final class Utilities {

    private Utilities() { }

    public static void hardAssert(boolean condition) {
        hardAssert(condition, "");
    }

    public static void hardAssert(boolean condition, String message) {
        if (!condition) {
            throw new AssertionError("hardAssert failed: " + message);
        }
    }
}

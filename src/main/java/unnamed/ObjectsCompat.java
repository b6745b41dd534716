/*
 * Static helpers that forward to java.util.Objects for varargs hashing and null-safe equality.
 */
package unnamed;

import java.util.Objects;

public abstract class ObjectsCompat {
    public static int hash(Object... values) {
        return Objects.hash(values);
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}

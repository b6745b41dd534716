/*
 * Converts an arbitrary value into a Result2.
 */
package unnamed;

public interface ValueConverter {
    Result2 convert(Object value);
}

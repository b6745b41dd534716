/*
 * Immutable pair of two strings, a key and a value.
 */
package unnamed;

public final class StringPair4 {
    public final String key;
    public final String value;

    public StringPair4(String key, String value) {
        this.key = key;
        this.value = value;
    }
}

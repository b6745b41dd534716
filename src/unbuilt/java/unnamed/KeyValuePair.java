/*
 * Holds a string key and its EntryValue in fields fixed at construction.
 */
package unnamed;

public final class KeyValuePair {
    public final String key;
    public final EntryValue value;

    public KeyValuePair(String k, EntryValue v) {
        this.key = k;
        this.value = v;
    }
}

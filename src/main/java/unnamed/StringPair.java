package unnamed;

/**
 * A record class to hold onto (K, V) pairs where both are Strings.
 */
public final class StringPair {
    public final String key;
    public final String value;

    /**
     * Either argument may be null; the constructor does no checking.
     */
    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}

package unnamed;

/**
 * Immutable pair of strings (first and second).
 */
public final class StringPair2 {

    /** First string in the pair */
    public final String first;

    /** Second string in the pair */
    public final String second;

    public StringPair2(String key, String value) {
        this.first = key;
        this.second = value;
    }
}

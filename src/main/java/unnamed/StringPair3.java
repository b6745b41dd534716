/*
 * Immutable pair of strings compared by value on both fields.
 */
package unnamed;

public final class StringPair3 {
    public final String first;
    public final String second;

    public StringPair3(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringPair3)) {
            return false;
        }
        StringPair3 stringPair3 = (StringPair3) obj;
        // A null first or second field throws NullPointerException here, while hashCode tolerates
        // nulls through String.valueOf.
        return this.first.equals(stringPair3.first) && this.second.equals(stringPair3.second);
    }

    @Override
    public final int hashCode() {
        // Hashes the concatenation, so ("ab","c") and ("a","bc") share a hash while staying
        // unequal.
        return String.valueOf(this.first).concat(String.valueOf(this.second)).hashCode();
    }
}

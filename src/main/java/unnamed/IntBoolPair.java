/*
 * Immutable pair of an int and a boolean whose equality and hash are computed field by field, so
 * equal contents behave as the same key in hash-based collections.
 */
package unnamed;

public final class IntBoolPair {
    public final int first;
    public final boolean second;

    public IntBoolPair(int first, boolean second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        IntBoolPair intBoolPair = (IntBoolPair) o;
        if (first != intBoolPair.first) {
            return false;
        }
        return second == intBoolPair.second;
    }

    @Override
    public final int hashCode() {
        // The usual 31 multiplier is used. For first = 2 and second = true the hash is 31 * 2 + 1
        // = 63.
        int result = first;
        result = 31 * result + (second ? 1 : 0);
        return result;
    }
}

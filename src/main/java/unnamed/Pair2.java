/*
 * Pair of two possibly null objects held in final fields and compared by value.
 */
package unnamed;

public final class Pair2 {
    public final Object first;
    public final Object second;

    public Pair2(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Pair2)) {
            return false;
        }
        Pair2 pair2 = (Pair2) obj;
        // Both elements use null-safe equality, so two pairs holding null in the same slot are
        // equal.
        if (!ObjectsCompat.equal(pair2.first, this.first) || !ObjectsCompat.equal(pair2.second, this.second)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // XORs the two element hashes, with null counting as 0, so element order does not affect
        // the hash: (a, b) and (b, a) collide, and a pair of two equal elements hashes to 0.
        Object obj = this.first;
        int i = 0;
        int hashCode = obj == null ? 0 : obj.hashCode();
        Object obj2 = this.second;
        if (obj2 != null) {
            i = obj2.hashCode();
        }
        return hashCode ^ i;
    }

    @Override
    public final String toString() {
        // Example: first 1 and second "x" print as Pair{1 x}.
        return "Pair{" + this.first + " " + this.second + "}";
    }
}

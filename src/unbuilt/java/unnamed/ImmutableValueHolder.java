/*
 * Result holding a value and the hash code it had when stored; checkImmutable recomputes the hash,
 * counting null as zero, and throws IllegalStateException on any difference, detecting in-place
 * mutation.
 */
package unnamed;

public final class ImmutableValueHolder extends Result {

    public final Object value;
    public final int expectedHash;

    public ImmutableValueHolder(Object newValue, int newExpectedHash) {
        this.value = newValue;
        this.expectedHash = newExpectedHash;
    }

    public final void checkImmutable() {
        Object obj = this.value;
        boolean unchanged = (obj != null ? obj.hashCode() : 0) == this.expectedHash;
        if (!unchanged) {
            String str = "Data in DataStore was mutated but DataStore is only compatible with Immutable types.";
            throw new IllegalStateException(str.toString());
        }
    }

}

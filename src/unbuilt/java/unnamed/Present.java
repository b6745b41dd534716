/*
 * Optional that holds a value: isPresent always returns true and get returns the stored object.
 * Equality and hashing go through the value, with the hash offset by a fixed constant, so equals
 * and hashCode need a non-null value.
 */
package unnamed;

public final class Present extends Optional {
    public final Object value;

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Present) {
            Present that = (Present) other;
            return this.value.equals(that.value);
        } else {
            return false;
        }
    }

    @Override
    public final boolean isPresent() {
        return true;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode() + 1502476572;
    }

    @Override
    public final Object get() {
        return value;
    }

    @Override
    public final String toString() {
        return "Optional.of(" + this.value + ")";
    }

    public Present(Object obj) {
        this.value = obj;
    }
}

/*
 * Holds a key with the two values that collided under it, and builds the exception that reports
 * the duplicate.
 */
package unnamed;

public final class EntryConflict {
    public final Object key;
    public final Object value;
    public final Object otherValue;

    public EntryConflict(Object key, Object value, Object otherValue) {
        this.key = key;
        this.value = value;
        this.otherValue = otherValue;
    }

    /**
     * Returns the exception rather than throwing it, so the caller decides whether and where to
     * throw.
     */
    public final IllegalArgumentException duplicateKeyError() {
        return new IllegalArgumentException("Multiple entries with same key: " + this.key + "=" + this.value + " and " + this.key + "=" + this.otherValue);
    }
}

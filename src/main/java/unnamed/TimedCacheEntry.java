/*
 * Value record for a keyed string with a timestamp, a sharing flag and an expiry; stale is the
 * only field that can change after construction.
 */
package unnamed;

public final class TimedCacheEntry {
    public final String key;
    public final long timestamp;
    public final String value;
    public boolean stale;
    public final boolean shared;
    public final long expiry;

    public TimedCacheEntry(String key, String value, long timestamp, boolean shared, long expiry) {
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
        this.stale = false;
        this.shared = shared;
        this.expiry = expiry;
    }

    /**
     * Shorthand for an unshared entry whose expiry is 0.
     */
    public TimedCacheEntry(String key, String value, long timestamp) {
        this(key, value, timestamp, false, 0);
    }
}

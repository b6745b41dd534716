/*
 * Immutable record of a name, label, tag, timestamp and payload; name and tag go through
 * Checks.checkNotNull, while label and payload are stored unchecked.
 */
package unnamed;

public final class NamedValue {
    public final String name;
    public final String label;
    public final String tag;
    public final long timestamp;
    public final Object payload;

    public NamedValue(String name, String label, String tag, long timestamp, Object payload) {
        Checks.checkNotNull(name);
        Checks.checkNotNull(tag);
        this.name = name;
        this.label = label;
        this.tag = tag;
        this.timestamp = timestamp;
        this.payload = payload;
    }
}

/*
 * Event types paired with fixed integer codes, 0 for unknown and 1 for session start, which are
 * read through getValue().
 */
package unnamed;

public enum EventType implements IntValued {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    public final int value;

    EventType(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return value;
    }
}

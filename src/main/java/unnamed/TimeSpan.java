/*
 * Immutable holder pairing a label with start and end times in microseconds; the order of start
 * and end is not checked.
 */
package unnamed;

public final class TimeSpan {
    public final String label;
    public final long startUs;
    public final long endUs;

    public TimeSpan(long startUs, long endUs, String label) {
        this.label = label;
        this.startUs = startUs;
        this.endUs = endUs;
    }
}

/*
 * Holds three maximum values (a timestamp, a score and a duration), either starting as sentinels
 * that mark them unset or copied from a snapshot.
 */
package unnamed;

public final class RangeLimits {
    public long maxTimestampNanos;
    public float maxScore;
    public long maxDurationNanos;

    /** Starts with sentinel values that mark each limit as unset. */
    public RangeLimits() {
        maxTimestampNanos = Long.MIN_VALUE + 1;
        maxScore = -Float.MAX_VALUE;
        maxDurationNanos = Long.MIN_VALUE + 1;
    }

    /**
     * Copies the three maxima field by field from the snapshot; a null snapshot throws
     * NullPointerException.
     */
    public RangeLimits(Snapshot snapshot) {
        maxTimestampNanos = snapshot.maxTimestampNanos;
        maxScore = snapshot.maxScore;
        maxDurationNanos = snapshot.maxDurationNanos;
    }
}

/*
 * Holds an immutable start, end and interval time. Each instance gets its own new Cache.
 */
package unnamed;

public final class TimeWindow {
    /**
     * EMPTY uses the same sentinel value for all three times.
     */
    public static final TimeWindow EMPTY = new TimeWindow(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L);
    public final Cache cache;
    public final long endTime;
    public final long intervalTime;
    public final long startTime;

    public TimeWindow(long startTime, long endTime, long intervalTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.intervalTime = intervalTime;
        this.cache = new Cache();
    }
}

/*
 * Plain mutable holder for five millisecond playback time values, with no behavior.
 */
package unnamed;

public final class PlaybackTimes {
    public long startTimeMs, endTimeMs, elapsedMs;
    public long totalMs, bufferedMs;
}

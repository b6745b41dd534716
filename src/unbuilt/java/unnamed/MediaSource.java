/*
 * A contract for a media period: prepare it with a callback, select tracks into sample streams,
 * seek, discard buffered data, and report the buffered position and track groups.
 */
package unnamed;

public interface MediaSource extends SeekMap2 {
    long getAdjustedSeekUs(long positionUs, LongPair seekParameters);
    long getBufferedPositionUs();
    TrackGroupArray getTrackGroups();
    void discardBuffer(long positionUs);
    void maybeThrowPrepareError();
    void prepare(MediaPeriodCallback callback, long positionUs);

    long seekToUs(long positionUs);

    long selectTracks(TrackGroup[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs);
}

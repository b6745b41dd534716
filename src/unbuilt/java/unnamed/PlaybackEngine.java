/*
 * Contract for an engine that takes media sources with their track groups, starts and stops,
 * processes chunks with timing values, reports readiness, position and output, and is released.
 */
package unnamed;

public interface PlaybackEngine {

    void setSources(MediaSource[] sources, TrackGroup[] trackGroupAssumes);

    void start();
    Output getOutput();
    long getPosition();
    boolean isReady(long trackGroupAssumes, float queue);
    boolean process(long delay, float period, boolean finalChunk, long trackGroupAssumes);
    void stop();
    void release();
}

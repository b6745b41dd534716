/*
 * Keeps a polling state for audio timestamps read from an AudioTrack and derives a polling
 * interval, in microseconds, from that state. The constructor wraps the track in a
 * TimestampProvider and then enters state 0.
 */
package unnamed;

import android.media.AudioTrack;

public final class AudioTimestampPoller {
    public final TimestampProvider audioTrackAdapter;
    public long intervalUs;
    public int state;
    public long lastPlaybackPosition;
    public long systemTimeBase;
    public long baseFramePosition;

    public AudioTimestampPoller(AudioTrack audioTrack) {
        int defaultSize = ArrayUtil.DEFAULT_SIZE;
        this.audioTrackAdapter = new TimestampProvider(audioTrack);
        updateState(0);
    }

    /**
     * States 0 and 1 poll every 10 ms, states 2 and 3 every 10 s, and any other value every 0.5 s.
     * Only state 0 also resets the tracked values.
     */
    public final void updateState(int newState) {
        this.state = newState;

        long nextIntervalUs;
        switch (newState) {
            case 0:
                nextIntervalUs = 10_000L; // 10毫秒
                
                // 重置状态时清零累积的时间戳基准值
                this.systemTimeBase = 0L;
                this.lastPlaybackPosition = -1L;
                // Stores the current monotonic time in microseconds; for example, 5,000,000,000 ns
                // becomes 5,000,000.
                this.baseFramePosition = System.nanoTime() / 1000L;
                break;

            case 1:
                nextIntervalUs = 10_000L; // 10毫秒
                break;

            case 2:
            case 3:
                nextIntervalUs = 10_000_000L; // 10秒
                break;

            default:
                nextIntervalUs = 500_000L; // 0.5秒
                break;
        }

        this.intervalUs = nextIntervalUs;
    }
}

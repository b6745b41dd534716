/*
 * Estimates how far an AudioTrack has played, in frames and microseconds. configure binds a track
 * and resets the counters, and must run first because the other methods read audioTrack and
 * timestampPoller. getPlaybackPositionFrames reads the 32-bit playback head, extends it to 64 bits
 * by counting wraps, and freezes or extrapolates it after a stop. getCurrentPositionUs blends that
 * count, averaged offsets from the system clock, polled AudioTimestamps and a reflected latency
 * into one position, smoothing each switch of source over a second. The listener's target supplies
 * frame counts for warnings and the sink listener that is told once when the position first moves.
 */
package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.SystemClock;

import java.lang.reflect.Method;
import java.math.RoundingMode;

public final class AudioTrackPositionTracker {
    public AudioTrack audioTrack;
    public int bufferSizeInFrames;
    public long bufferDurationUs;
    public int channelFrameSize;
    public long frameLimit;
    public final TaggedTask listener;
    public long lastRawPosition;
    public long latencyUs;

    public float playbackSpeed;
    public boolean wasUsingTimestamps;
    public int sampleCount;
    public int sampleIndex;
    /**
     * Ring of 10 samples of playback position minus system time in microseconds; sampleIndex is
     * the next slot and sampleCount the number filled, capped at 10.
     */
    public final long[] offsetSamples;

    public AudioTimestampPoller timestampPoller;
    public long resetTimeUs;
    public long smoothedPositionUs;
    public long smoothingOffsetUs;
    public long lastSystemTimeUs;
    public long averageOffsetUs;
    public long lastSampleTimeUs;
    public long latencyUpdateTimeUs;
    public long playbackPositionOffset;
    public int sampleRate;
    public long lastRawPositionCheckMs;
    public long stuckPositionTimeMs;
    /**
     * Counts decreases of the raw head position; each one adds 2^32 frames to the reported
     * position.
     */
    public long wrapCount;
    /**
     * Stays null when the lookup fails or after any failed invoke, which stops latency refreshes.
     */
    public Method getLatencyMethod;
    public long stopTimestampMs;
    public long stoppedPositionFrames;
    /**
     * Set the first time the position moves forward; configure does not clear it.
     */
    public boolean hasReportedPositionLimit;
    public boolean isStarted;
    public boolean isPcmPassthrough;
    public boolean useTimestamps;

    public AudioTrackPositionTracker(TaggedTask taggedTask) {
        this.listener = taggedTask;
        try {
            this.getLatencyMethod = android.media.AudioTrack.class.getMethod("getLatency", (Class<?>[]) null);
        } catch (NoSuchMethodException e) {
        }
        this.offsetSamples = new long[10];
    }

    public final void configure(android.media.AudioTrack audioTrack, boolean z, int i, int i2, int i3) {
        boolean z2 = false;
        this.audioTrack = audioTrack;
        this.channelFrameSize = i2;
        this.bufferSizeInFrames = i3;
        this.timestampPoller = new AudioTimestampPoller(audioTrack);
        this.sampleRate = audioTrack.getSampleRate();
        // useTimestamps is true only when z is set, the SDK is below 23 and i is 5 or 6.
        if (z && ArrayUtil.SDK_INT < 23 && (i == 5 || i == 6)) {
            z2 = true;
        }
        this.useTimestamps = z2;
        this.isPcmPassthrough = ArrayUtil.isLinearPcmEncoding(i);
        // The duration is computed from i3 / i2 frames (e.g. 19200 / 4 = 4800); for non-linear-PCM
        // encodings it holds the sentinel Long.MIN_VALUE + 1, which the code here treats as unset.
        this.bufferDurationUs = this.isPcmPassthrough ? ArrayUtil.framesToDurationUs(this.sampleRate, i3 / i2) : -9223372036854775807L;
        this.lastRawPosition = 0;
        this.wrapCount = 0;
        this.playbackPositionOffset = 0;
        this.isStarted = false;
        this.stopTimestampMs = -9223372036854775807L;
        this.stuckPositionTimeMs = -9223372036854775807L;
        this.latencyUpdateTimeUs = 0;
        this.latencyUs = 0;
        this.playbackSpeed = 1.0f;
    }

    public final boolean hasEnoughBufferedData(long j) {
        // True when frame count j is ahead of the current position scaled to frames by sampleRate
        // over 1000000 and rounded up, or, with useTimestamps, when the track is paused (state 2)
        // with a head of 0.
        return j > ArrayUtil.scaleValue(getCurrentPositionUs(false), this.sampleRate, 1000000L, RoundingMode.CEILING)
                || (this.useTimestamps && this.audioTrack.getPlayState() == 2 && getPlaybackPositionFrames() == 0);
    }

    public final long getCurrentPositionUs(boolean z) {
        int playState = this.audioTrack.getPlayState();
        sampling:
        {
            // Sampling runs only while playing (state 3, PLAYSTATE_PLAYING); break sampling leaves
            // the whole block, skipping timestamp and latency updates as well.
            if (playState == 3) {
                long nowUs = System.nanoTime() / 1000L;
                // Samples the offset between the playback position and the system clock at most every 30 ms.
                if (nowUs - this.lastSampleTimeUs >= 30000L) {
                    long positionUs = ArrayUtil.framesToDurationUs(this.sampleRate, getPlaybackPositionFrames());
                    // A zero position gives no offset sample and skips the rest of the update for
                    // this call.
                    if (positionUs == 0L) {
                        break sampling;
                    }
                    int index = this.sampleIndex;
                    if (this.playbackSpeed != 1.0F) {
                        positionUs = Math.round((double) positionUs / (double) this.playbackSpeed);
                    }
                    this.offsetSamples[index] = positionUs - nowUs;
                    this.sampleIndex = (this.sampleIndex + 1) % 10;
                    if (this.sampleCount < 10) {
                        this.sampleCount++;
                    }
                    this.lastSampleTimeUs = nowUs;
                    this.averageOffsetUs = 0L;
                    for (int i = 0; i < this.sampleCount; i++) {
                        // Each sample is divided by sampleCount before summing, so integer
                        // division drops the remainder per term: offsets 5 and 7 with a count of 2
                        // give 2 + 3 = 5.
                        this.averageOffsetUs += this.offsetSamples[i] / this.sampleCount;
                    }
                }
                if (!this.useTimestamps) {
                    AudioTimestampPoller poller = this.timestampPoller;
                    long sinceLastPollUs = nowUs - poller.lastPollTimeUs;
                    AudioTimestampState state = poller.timestampState;
                    boolean hasTimestamp;
                    // A poll happens only once pollIntervalUs has passed since the last; otherwise
                    // hasTimestamp is false and the poller state is left alone.
                    if (sinceLastPollUs >= poller.pollIntervalUs) {
                        poller.lastPollTimeUs = nowUs;
                        AudioTrack timestampTrack = (AudioTrack) state.audioTrack;
                        AudioTimestamp audioTimestamp = (AudioTimestamp) state.audioTimestamp;
                        hasTimestamp = timestampTrack.getTimestamp(audioTimestamp);
                        if (hasTimestamp) {
                            long framePosition = audioTimestamp.framePosition;
                            // The raw frame position is a 32-bit counter that may wrap around.
                            if (state.lastRawFramePosition > framePosition) {
                                state.rawPositionWrapCount += 1L;
                            }
                            state.lastRawFramePosition = framePosition;
                            // The extended count adds 2^32 per wrap: one wrap with a raw value of
                            // 10 gives 4294967306.
                            state.framePosition = framePosition + (state.rawPositionWrapCount << 32);
                        }
                        // State 0 moves to 3 when no timestamp arrives within 500000 µs of
                        // initializeTimeUs, ignores a timestamp taken before that time, and
                        // otherwise records the frame position and moves to 1. State 1 moves to 2
                        // once frames advance past that record, 2 and 1 drop to 0 on a missing
                        // timestamp, and 3 returns to 0 on any timestamp. State 4, set below, only
                        // leaves through the check that follows.
                        switch (poller.state) {
                            case 0:
                                if (!hasTimestamp) {
                                    if (nowUs - poller.initializeTimeUs > 500000L) {
                                        poller.updateState(3);
                                    }
                                } else if (audioTimestamp.nanoTime / 1000L < poller.initializeTimeUs) {
                                    hasTimestamp = false;
                                } else {
                                    poller.initialFramePosition = state.framePosition;
                                    poller.updateState(1);
                                }
                                break;
                            case 1:
                                if (!hasTimestamp) {
                                    poller.updateState(0);
                                } else if (state.framePosition > poller.initialFramePosition) {
                                    poller.updateState(2);
                                }
                                break;
                            case 2:
                                if (!hasTimestamp) {
                                    poller.updateState(0);
                                }
                                break;
                            case 3:
                                if (hasTimestamp) {
                                    poller.updateState(0);
                                }
                                break;
                            default:
                                break;
                        }
                    } else {
                        hasTimestamp = false;
                    }
                    if (hasTimestamp) {
                        long timestampSystemTimeUs = ((AudioTimestamp) state.audioTimestamp).nanoTime / 1000L;
                        long timestampFramePosition = state.framePosition;
                        long playbackPositionUs = ArrayUtil.framesToDurationUs(this.sampleRate, getPlaybackPositionFrames());
                        // A timestamp is rejected into state 4 when its system time or its frame
                        // position is more than 5 s from what the clock and the head position
                        // give; a consistent timestamp moves state 4 back to 0.
                        if (Math.abs(timestampSystemTimeUs - nowUs) > 5000000L) {
                            AudioSinkHost host = (AudioSinkHost) this.listener.target;
                            LogUtil.warn("DefaultAudioSink",
                                    "Spurious audio timestamp (system clock mismatch): " + timestampFramePosition + ", "
                                    + timestampSystemTimeUs + ", " + nowUs + ", " + playbackPositionUs + ", "
                                    + host.getSubmittedFrames() + ", " + host.getWrittenFrames());
                            poller.updateState(4);
                        } else if (Math.abs(ArrayUtil.framesToDurationUs(this.sampleRate, timestampFramePosition)
                                - playbackPositionUs) > 5000000L) {
                            AudioSinkHost host = (AudioSinkHost) this.listener.target;
                            LogUtil.warn("DefaultAudioSink",
                                    "Spurious audio timestamp (frame position mismatch): " + timestampFramePosition + ", "
                                    + timestampSystemTimeUs + ", " + nowUs + ", " + playbackPositionUs + ", "
                                    + host.getSubmittedFrames() + ", " + host.getWrittenFrames());
                            poller.updateState(4);
                        } else if (poller.state == 4) {
                            poller.updateState(0);
                        }
                    }
                    if (this.isPcmPassthrough) {
                        Method latencyMethod = this.getLatencyMethod;
                        // Latency is refreshed only for linear PCM and at most every 500000 µs,
                        // and the update time advances even when the invoke fails.
                        if (latencyMethod != null && nowUs - this.latencyUpdateTimeUs >= 500000L) {
                            try {
                                Integer latency = (Integer) latencyMethod.invoke(this.audioTrack, (Object[]) null);
                                // The reflected value is taken as milliseconds, converted to
                                // microseconds, reduced by the buffer duration and floored at 0:
                                // 150 ms with a 100000 µs buffer gives 50000 µs.
                                long max = Math.max(latency.intValue() * 1000L - this.bufferDurationUs, 0L);
                                this.latencyUs = max;
                                if (max > 5000000L) {
                                    LogUtil.warn("DefaultAudioSink", "Ignoring impossibly large audio latency: " + max);
                                    this.latencyUs = 0L;
                                }
                            } catch (Exception e) {
                                this.getLatencyMethod = null;
                            }
                            this.latencyUpdateTimeUs = nowUs;
                        }
                    }
                }
            }
        }
        long nowUs = System.nanoTime() / 1000L;
        AudioTimestampPoller poller = this.timestampPoller;
        // Only poller state 2 supplies a timestamp-based position.
        boolean usingTimestamp = poller.state == 2;
        long positionUs;
        if (usingTimestamp) {
            AudioTimestampState state = poller.timestampState;
            long timestampPositionUs = ArrayUtil.framesToDurationUs(this.sampleRate, state.framePosition);
            // Extrapolates from the timestamp: its frame position as a duration plus the system
            // time elapsed since it was taken, scaled by playback speed.
            positionUs = ArrayUtil.scaleDurationBySpeed(nowUs - ((AudioTimestamp) state.audioTimestamp).nanoTime / 1000L,
                    this.playbackSpeed) + timestampPositionUs;
        } else {
            // With no offset samples yet the raw frame count is used; latency is subtracted on
            // this path only when z is false, floored at 0.
            if (this.sampleCount == 0) {
                positionUs = ArrayUtil.framesToDurationUs(this.sampleRate, getPlaybackPositionFrames());
            } else {
                positionUs = ArrayUtil.scaleDurationBySpeed(this.averageOffsetUs + nowUs, this.playbackSpeed);
            }
            if (!z) {
                positionUs = Math.max(0L, positionUs - this.latencyUs);
            }
        }
        // On a change of source, the last returned position and its time become the starting point
        // of the blend.
        if (this.wasUsingTimestamps != usingTimestamp) {
            this.resetTimeUs = this.lastSystemTimeUs;
            this.smoothingOffsetUs = this.smoothedPositionUs;
        }
        // Blends from the previous position source to the current one over one second.
        long sinceResetUs = nowUs - this.resetTimeUs;
        if (sinceResetUs < 1000000L) {
            long expectedPositionUs = ArrayUtil.scaleDurationBySpeed(sinceResetUs, this.playbackSpeed) + this.smoothingOffsetUs;
            // At 250000 µs after a switch blendPermille is 250, so the result is 75 percent
            // extrapolated old position and 25 percent new.
            long blendPermille = sinceResetUs * 1000L / 1000000L;
            positionUs = ((1000L - blendPermille) * expectedPositionUs + positionUs * blendPermille) / 1000L;
        }
        // Notifies only on the first forward move: the flag is set even when no sink listener or
        // handler exists to post to. The task gets the wall-clock time playback would have started
        // moving, so a 40 ms advance at speed 2 gives now minus 20 ms.
        if (!this.hasReportedPositionLimit) {
            long previousPositionUs = this.smoothedPositionUs;
            if (positionUs > previousPositionUs) {
                this.hasReportedPositionLimit = true;
                float speed = this.playbackSpeed;
                long advancedMs = ArrayUtil.usToMs(positionUs - previousPositionUs);
                if (speed != 1.0F) {
                    advancedMs = Math.round((double) advancedMs / (double) speed);
                }
                long startTimeMs = System.currentTimeMillis() - advancedMs;
                SinkListener sinkListener = ((AudioSinkHost) this.listener.target).sinkListener;
                if (sinkListener != null) {
                    AudioEventRelay relay = ((PlayerHolder) sinkListener.owner).eventRelay;
                    Handler handler = (Handler) relay.handler;
                    if (handler != null) {
                        handler.post(new PositionAdvancingTask(relay, startTimeMs));
                    }
                }
            }
        }
        // Saved for the next call's blend and forward-move check.
        this.lastSystemTimeUs = nowUs;
        this.smoothedPositionUs = positionUs;
        this.wasUsingTimestamps = usingTimestamp;
        return positionUs;
    }

    public final long getPlaybackPositionFrames() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Once stopTimestampMs holds a real value, a paused track reports the frozen
        // stoppedPositionFrames. Otherwise the time since the stop (elapsed realtime in
        // microseconds minus stopTimestampMs) is scaled by speed, turned into frames rounding up,
        // added and capped at frameLimit.
        if (this.stopTimestampMs != -9223372036854775807L) {
            if (this.audioTrack.getPlayState() == 2) {
                return this.stoppedPositionFrames;
            }
            long framesSinceStop = ArrayUtil.scaleValue(
                    ArrayUtil.scaleDurationBySpeed(ArrayUtil.msToUs(elapsedRealtime) - this.stopTimestampMs, this.playbackSpeed),
                    this.sampleRate, 1000000L, RoundingMode.CEILING);
            return Math.min(this.frameLimit, this.stoppedPositionFrames + framesSinceStop);
        }
        // The head is read at most every 5 ms; between reads, and while stopped (state 1), the
        // cached value is returned.
        if (elapsedRealtime - this.lastRawPositionCheckMs >= 5L) {
            android.media.AudioTrack audioTrack2 = this.audioTrack;
            int playState = audioTrack2.getPlayState();
            if (playState != 1) {
                // The mask reads the int head position as unsigned, so values past 2^31 stay
                // positive.
                long playbackHeadPosition = ((long) audioTrack2.getPlaybackHeadPosition()) & 4294967295L;
                if (this.useTimestamps) {
                    // With useTimestamps, a paused head reading 0 makes the last raw value an
                    // offset added to later readings.
                    if (playState == 2 && playbackHeadPosition == 0) {
                        this.playbackPositionOffset = this.lastRawPosition;
                    }
                    playbackHeadPosition += this.playbackPositionOffset;
                }
                boolean positionStuck = false;
                // On SDK 29 and below, a head of 0 while playing after a nonzero value is treated
                // as stuck: it is not stored, no wrap is counted, and the first such time is kept
                // in stuckPositionTimeMs.
                if (ArrayUtil.SDK_INT <= 29) {
                    if (playbackHeadPosition == 0 && this.lastRawPosition > 0 && playState == 3) {
                        if (this.stuckPositionTimeMs == -9223372036854775807L) {
                            this.stuckPositionTimeMs = elapsedRealtime;
                        }
                        positionStuck = true;
                    } else {
                        this.stuckPositionTimeMs = -9223372036854775807L;
                    }
                }
                if (!positionStuck) {
                    // A decrease counts as a wrap: a last value of 4294967290 followed by 5 adds
                    // one, giving 5 + 2^32.
                    if (this.lastRawPosition > playbackHeadPosition) {
                        this.wrapCount++;
                    }
                    this.lastRawPosition = playbackHeadPosition;
                }
            }
            this.lastRawPositionCheckMs = elapsedRealtime;
        }
        return this.lastRawPosition + (this.wrapCount << 32);
    }
}

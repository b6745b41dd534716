/*
 * Stands in for a media period whose real delegate is created later. Callers may prepare and query
 * it before open runs; open then asks mediaPeriodFactory for the delegate at the pending or
 * default start position. prepare stores the callback and, once a delegate exists, prepares it
 * with this object as the callback. As a result, onPrepared and onContinueLoadingRequested reach
 * the stored listener with this wrapper as the source. Either call order works: calling prepare
 * first defers the delegate's prepare to open, and calling open first leaves prepare to start it.
 */
package unnamed;

public final class DelayedMediaPeriod implements MediaSource, MediaPeriodCallback {
    /**
     * Must be set before open, because open fails with a NullPointerException through getClass
     * when it is null. While no delegate exists, maybeThrowPrepareError calls releaseSource on it.
     */
    public MediaPeriodFactory mediaPeriodFactory;
    public MediaSource delegatePeriod;
    public MediaPeriodCallback listener;
    public final CacheKey3 requestKey;
    public final Allocator allocator;
    public final long defaultPositionUs;
    /**
     * Holds -9223372036854775807L when no position is pending, and prepare and open then fall back
     * to defaultPositionUs.
     */
    public long pendingPositionUs;

    public DelayedMediaPeriod(CacheKey3 requestKey, Allocator allocator,
                              long defaultPositionUs) {
        this.requestKey = requestKey;
        this.allocator = allocator;
        this.defaultPositionUs = defaultPositionUs;
        pendingPositionUs = -9223372036854775807L;
    }

    @Override
    public boolean continueLoading(LoadingState loadingState) {
        SequenceableLoader delegatePeriod = this.delegatePeriod;
        return delegatePeriod != null && delegatePeriod.continueLoading(loadingState);
    }

    @Override
    public boolean isLoading() {
        SequenceableLoader delegatePeriod = this.delegatePeriod;
        return delegatePeriod != null && delegatePeriod.isLoading();
    }

    @Override
    public long getNextLoadPositionUs() {
        // This method, like most of the forwarding methods below, dereferences the delegate
        // without a null check, so it must only be called after open.
        SequenceableLoader delegatePeriod = this.delegatePeriod;
        int sizeHint = ArrayUtil.sizeHint;
        return delegatePeriod.getNextLoadPositionUs();
    }

    @Override
    public void onPrepared(MediaSource source) {
        MediaPeriodCallback listener = this.listener;
        int sizeHint = ArrayUtil.sizeHint;
        listener.onPrepared(this);
    }

    @Override
    public void discardBuffer(long positionUs) {
        MediaSource delegatePeriod = this.delegatePeriod;
        int sizeHint = ArrayUtil.sizeHint;
        delegatePeriod.discardBuffer(positionUs);
    }

    @Override
    public long getAdjustedSeekUs(long positionUs, SeekParameters seekParameters) {
        MediaSource delegatePeriod = this.delegatePeriod;
        int sizeHint = ArrayUtil.sizeHint;
        return delegatePeriod.getAdjustedSeekUs(positionUs, seekParameters);
    }

    @Override
    public long getBufferedPositionUs() {
        MediaSource delegatePeriod = this.delegatePeriod;
        int sizeHint = ArrayUtil.sizeHint;
        return delegatePeriod.getBufferedPositionUs();
    }

    @Override
    public long seekToUs(long positionUs) {
        MediaSource delegatePeriod = this.delegatePeriod;
        int sizeHint = ArrayUtil.sizeHint;
        return delegatePeriod.seekToUs(positionUs);
    }

    @Override
    public long getReadPositionUs() {
        SequenceableLoader delegatePeriod = this.delegatePeriod;
        int sizeHint = ArrayUtil.sizeHint;
        return delegatePeriod.getReadPositionUs();
    }

    @Override
    public void reevaluateBufferUs(long positionUs) {
        SequenceableLoader delegatePeriod = this.delegatePeriod;
        int sizeHint = ArrayUtil.sizeHint;
        delegatePeriod.reevaluateBufferUs(positionUs);
    }

    @Override
    public TrackGroupArray getTrackGroups() {
        MediaSource delegatePeriod = this.delegatePeriod;
        int sizeHint = ArrayUtil.sizeHint;
        return delegatePeriod.getTrackGroups();
    }

    @Override
    public void onContinueLoadingRequested(SequenceableLoader loader) {
        MediaSource source = (MediaSource) loader;

        MediaPeriodCallback listener = this.listener;
        int sizeHint = ArrayUtil.sizeHint;
        listener.onContinueLoadingRequested(this);
    }

    @Override
    public void maybeThrowPrepareError() {
        // Before open, this goes to the factory's releaseSource instead; if neither a delegate nor
        // a factory is set, it does nothing.
        MediaSource delegatePeriod = this.delegatePeriod;
        if (delegatePeriod != null) {
            delegatePeriod.maybeThrowPrepareError();
            return;
        }
        MediaPeriodFactory mediaPeriodFactory = this.mediaPeriodFactory;
        if (mediaPeriodFactory != null) {
            mediaPeriodFactory.releaseSource();
        }
    }

    @Override
    public void prepare(MediaPeriodCallback listener, long positionUs) {
        this.listener = listener;
        MediaSource delegatePeriod = this.delegatePeriod;
        if (delegatePeriod != null) {
            long pendingPositionUs = this.pendingPositionUs;
            delegatePeriod.prepare(this, pendingPositionUs == -9223372036854775807L ? defaultPositionUs : pendingPositionUs);
        }
    }

    @Override
    public long selectTracks(TrackGroup[] trackGroups, boolean[] streamResetFlags, SampleStream[] streams, boolean[] mayRetainStreamFlags, long positionUs) {
        long pendingPositionUs = this.pendingPositionUs;
        if (pendingPositionUs != -9223372036854775807L && positionUs == defaultPositionUs) {
            this.pendingPositionUs = -9223372036854775807L;
        } else {
            pendingPositionUs = positionUs;
        }
        MediaSource delegatePeriod = this.delegatePeriod;
        int sizeHint = ArrayUtil.sizeHint;
        return delegatePeriod.selectTracks(trackGroups, streamResetFlags, streams, mayRetainStreamFlags, pendingPositionUs);
    }

    /**
     * Creates the delegate at the pending position, or at defaultPositionUs when none is pending.
     * If prepare already ran, the delegate is prepared here at that same position; otherwise
     * prepare does it later.
     */
    public void open(CacheKey3 key) {
        long pendingPositionUs = this.pendingPositionUs;
        if (pendingPositionUs == -9223372036854775807L) {
            pendingPositionUs = defaultPositionUs;
        }
        MediaPeriodFactory mediaPeriodFactory = this.mediaPeriodFactory;
        mediaPeriodFactory.getClass();
        MediaSource period = delegatePeriod = mediaPeriodFactory.createPeriod(key, allocator, pendingPositionUs);
        if (this.listener != null) {
            period.prepare(this, pendingPositionUs);
        }
    }
}

/*
 * Wraps another timeline and forwards each window and period lookup to it. It then forces the
 * filled window to live and the filled period to flagged, overwriting whatever the delegate set.
 */
package unnamed;

public final class FlaggingForwardingTimeline extends ForwardingTimeline {

    public FlaggingForwardingTimeline(RecordSequence timeline) {
        super(timeline);
    }

    @Override
    public final TimelineWindow getCursor(int index, TimelineWindow window, long sleepInsertUs) {
        this.delegate.getCursor(index, window, sleepInsertUs);
        window.isLive = true;
        return window;
    }

    @Override
    public final TimelinePeriod getSlot(int index, TimelinePeriod period, boolean referenceChanged) {
        this.delegate.getSlot(index, period, referenceChanged);
        period.flagged = true;
        return period;
    }
}

/*
 * Abstract RecordSequence that forwards each method it overrides to a wrapped sequence. The
 * counting and index-navigation methods are final, so they always follow the delegate. Subclasses
 * can change only indexOf, getSlot, getCursor and getItem.
 */
package unnamed;

public abstract class DelegatingTimeline extends RecordSequence
{
    /**
     * The wrapped sequence, set once at construction.
     */
    public final RecordSequence delegate;

    public DelegatingTimeline(final RecordSequence delegate) {
        this.delegate = delegate;
    }

    @Override
    public int indexOf(final Object o) {
        return this.delegate.indexOf(o);
    }

    @Override
    public final int getWindowCount() {
        return this.delegate.getWindowCount();
    }

    @Override
    public final int firstIndex(final boolean b) {
        return this.delegate.firstIndex(b);
    }

    @Override
    public final int lastIndex(final boolean b) {
        return this.delegate.lastIndex(b);
    }

    @Override
    public final int stepIndex(final int n, final int n2, final boolean b) {
        return this.delegate.stepIndex(n, n2, b);
    }

    @Override
    public final int previousIndex(final int n) {
        return this.delegate.previousIndex(n);
    }

    @Override
    public final int getKeyCount() {
        return this.delegate.getKeyCount();
    }

    @Override
    public TimelinePeriod getSlot(final int n, final TimelinePeriod timelinePeriod, final boolean b) {
        // The caller's period object and flag go to the delegate untouched, and the delegate's
        // return value is passed back as is.
        return this.delegate.getSlot(n, timelinePeriod, b);
    }

    @Override
    public TimelineWindow getCursor(final int n, final TimelineWindow timelineWindow, final long n2) {
        // Window lookups follow the same pass-through pattern, with the caller's long value
        // forwarded unchanged.
        return this.delegate.getCursor(n, timelineWindow, n2);
    }

    @Override
    public Object getItem(final int n) {
        return this.delegate.getItem(n);
    }
}

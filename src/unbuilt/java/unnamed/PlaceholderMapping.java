/*
 * Decorates a timeline so that window tags equal to fromValue read as the placeholder tag and the
 * period uid equal to toValue reads as placeholder, while indexOf maps the placeholder back to
 * toValue.
 */
package unnamed;

/** Forwards to the wrapped timeline, exposing {@code toValue} under a shared placeholder uid. */
public final class PlaceholderMapping extends ForwardingTimeline {

    public static final Object placeholder = new Object();

    public final Object fromValue;
    public final Object toValue;

    public PlaceholderMapping(RecordSequence wrappedTimeline, Object fromValue, Object toValue) {
        super(wrappedTimeline);
        this.fromValue = fromValue;
        this.toValue = toValue;
    }

    @Override
    public final TimelineWindow getCursor(int windowIndex, TimelineWindow window, long defaultPositionMs) {
        timeline.getCursor(windowIndex, window, defaultPositionMs);
        if (ArrayUtil.areEqual(window.tag, fromValue)) {
            window.tag = TimelineWindow.PLACEHOLDER_TAG;
        }
        return window;
    }

    @Override
    public final TimelinePeriod getSlot(int periodIndex, TimelinePeriod period, boolean setIds) {
        timeline.getSlot(periodIndex, period, setIds);
        // The uid is swapped only when the caller asked for ids; with setIds false, the period
        // keeps what the wrapped timeline wrote.
        if (ArrayUtil.areEqual(period.uid, toValue) && setIds) {
            period.uid = placeholder;
        }
        return period;
    }

    @Override
    public final int indexOf(Object uid) {
        // Inverse of getItem: if getItem(i) returned placeholder, indexOf(placeholder) looks up
        // toValue and yields i. When toValue is null, the placeholder itself is looked up.
        return timeline.indexOf(placeholder.equals(uid) && toValue != null ? toValue : uid);
    }

    @Override
    public final Object getItem(int periodIndex) {
        Object uid = timeline.getItem(periodIndex);
        return ArrayUtil.areEqual(uid, toValue) ? placeholder : uid;
    }
}

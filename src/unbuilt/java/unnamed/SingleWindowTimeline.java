/*
 * A timeline with exactly one window and one period, both tied to the single placeholder uid. Any
 * window index yields the stored definition reset as a live window, and any period index yields
 * period 0.
 */
package unnamed;

public final class SingleWindowTimeline extends RecordSequence {
    public final WindowDefinition windowDefinition;

    public SingleWindowTimeline(WindowDefinition format) {
        this.windowDefinition = format;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }

    @Override
    public final TimelineWindow getCursor(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        Object tag = TimelineWindow.PLACEHOLDER_TAG;
        WindowDefinition mediaItem = this.windowDefinition;
        window.reset(mediaItem, false, true, null, -9223372036854775807L);
        window.isLive = true;
        return window;
    }

    @Override
    public final int getKeyCount() {
        return 1;
    }

    @Override
    public final Object getItem(int keyCount) {
        return PlaceholderMapping.placeholder;
    }

    @Override
    public final int indexOf(Object uid) {
        if (uid == PlaceholderMapping.placeholder) {
            return 0;
        }
        return -1;
    }

    @Override
    public final TimelinePeriod getSlot(int keyCount, TimelinePeriod period, boolean setIds) {
        Integer localUid = setIds ? Integer.valueOf(0) : null;
        Object id = setIds ? PlaceholderMapping.placeholder : null;
        NoMetadata metadata = NoMetadata.INSTANCE;
        period.set(0, -9223372036854775807L, localUid, id, true);
        return period;
    }
}

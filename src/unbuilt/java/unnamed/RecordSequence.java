/*
 * Abstract indexed sequence of cursors and slots that subclasses supply, with shared navigation,
 * seeking and value equality. Indices move through stepIndex under a repeat mode, bounded by
 * firstIndex and lastIndex, which are both -1 when the sequence is empty. seekValue turns a cursor
 * index and a position into a slot id and a clamped position, and getEntry wraps it with a null
 * check. equals and hashCode both cover the counts, each cursor, each slot and the index walk.
 */
package unnamed;

import android.util.Pair;

public abstract class RecordSequence {

    public static final EmptyValue EMPTY = new EmptyValue();

    static {
        Integer.toString(0, 36);
        Integer.toString(1, 36);
        Integer.toString(2, 36);
    }

    public abstract Object getItem(int i);

    public abstract int getKeyCount();

    public abstract TimelineWindow getCursor(int i, TimelineWindow timelineWindow, long offsetUs);

    public abstract TimelinePeriod getSlot(int i, TimelinePeriod timelinePeriod, boolean withId);

    public abstract int getWindowCount();

    public abstract int indexOf(Object obj);

    /**
     * Ignores repeat mode; gives -1 only at firstIndex(false) and otherwise steps back one, e.g. 3
     * gives 2.
     */
    public int previousIndex(int time) {
        if (time == firstIndex(false)) {
            return -1;
        } else {
            return time - 1;
        }
    }

    public final Pair getEntry(TimelineWindow timelineWindow, TimelinePeriod timelinePeriod, int index, long seekPositionUs) {
        Pair pair = seekValue(timelineWindow, timelinePeriod, index, seekPositionUs, 0L);
        // getClass() turns a null pair into an immediate NullPointerException.
        pair.getClass();
        return pair;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecordSequence)) {
            return false;
        }
        RecordSequence other = (RecordSequence) obj;
        // The cheap count checks run first, so the per-element loops only run on sequences of
        // equal size.
        if (other.getKeyCount() != this.getKeyCount() || other.getWindowCount() != this.getWindowCount()) {
            return false;
        }
        // Each side gets its own scratch objects, because getCursor and getSlot fill the object
        // passed in and hand it back, as seekValue relies on.
        TimelineWindow cursor = new TimelineWindow();
        TimelinePeriod slot = new TimelinePeriod();
        TimelineWindow temporaryCursor = new TimelineWindow();
        TimelinePeriod temporarySlot = new TimelinePeriod();
        for (int i = 0; i < this.getKeyCount(); i++) {
            if (!this.getCursor(i, cursor, 0L).equals(other.getCursor(i, temporaryCursor, 0L))) {
                return false;
            }
        }
        for (int i2 = 0; i2 < this.getWindowCount(); i2++) {
            if (!this.getSlot(i2, slot, true).equals(other.getSlot(i2, temporarySlot, true))) {
                return false;
            }
        }
        int firstIndexWithSkipAllShuffle = this.firstIndex(true);
        if (firstIndexWithSkipAllShuffle != other.firstIndex(true)) {
            return false;
        }
        int lastIndexWithSkipAllShuffle = this.lastIndex(true);
        if (lastIndexWithSkipAllShuffle != other.lastIndex(true)) {
            return false;
        }
        // Walks both sequences with repeat mode 0 from the shared first index to the shared last,
        // and stops at the first step where they differ.
        while (firstIndexWithSkipAllShuffle != lastIndexWithSkipAllShuffle) {
            int stepIndexWithSkipAllShuffle = this.stepIndex(firstIndexWithSkipAllShuffle, 0, true);
            if (stepIndexWithSkipAllShuffle != other.stepIndex(firstIndexWithSkipAllShuffle, 0, true)) {
                return false;
            }
            firstIndexWithSkipAllShuffle = stepIndexWithSkipAllShuffle;
        }
        return true;
    }

    public final int findNextKey(int currentIndex, TimelinePeriod timelinePeriod, TimelineWindow timelineWindow, int currentRepeatMode, boolean shuffleModeEnabled) {
        // A slot's windowIndex names its owning cursor, and that cursor's windowIndex is its last
        // slot. For a cursor that spans slots 4 to 6, slot 4 gives 5, while slot 6 steps to the
        // next cursor and returns its first slot, or -1 when stepIndex ends.
        int periodIndex = this.getSlot(currentIndex, timelinePeriod, false).windowIndex;
        if (this.getCursor(periodIndex, timelineWindow, 0L).windowIndex != currentIndex) {
            return currentIndex + 1;
        }
        int nextPeriodIndex = this.stepIndex(periodIndex, currentRepeatMode, shuffleModeEnabled);
        if (nextPeriodIndex == -1) {
            return -1;
        }
        return this.getCursor(nextPeriodIndex, timelineWindow, 0L).periodIndex;
    }

    public int firstIndex(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : 0;
    }

    public int lastIndex(boolean shuffleModeEnabled) {
        return isEmpty() ? -1 : getKeyCount() - 1;
    }

    public TimelinePeriod lookup(Object obj, TimelinePeriod timelinePeriod) {
        return getSlot(indexOf(obj), timelinePeriod, true);
    }

    public int stepIndex(int i, int repeatMode, boolean shuffleModeEnabled) {
        // Mode 0 returns -1 after lastIndex, mode 1 stays on i, mode 2 wraps from last back to
        // first, and any other mode throws; e.g. with three keys, stepIndex(2, 2, x) gives 0.
        if (repeatMode == 0) {
            if (i == lastIndex(shuffleModeEnabled)) {
                return -1;
            }
            return i + 1;
        } else if (repeatMode == 1) {
            return i;
        } else {
            if (repeatMode == 2) {
                return i == lastIndex(shuffleModeEnabled) ? firstIndex(shuffleModeEnabled) : i + 1;
            }
            throw new IllegalStateException();
        }
    }

    public final boolean isEmpty() {
        return getKeyCount() == 0;
    }

    @Override
    public final int hashCode() {
        TimelineWindow withSnappedId = new TimelineWindow();
        TimelinePeriod withOffset = new TimelinePeriod();
        int keyCount = 217 + getKeyCount();
        for (int i = 0; i < getKeyCount(); i++) {
            // Multiplier 31 mixes in each cursor's hash, then each slot's hash, then the index
            // walk, which is the same data that equals compares.
            keyCount = (keyCount * 31) + this.getCursor(i, withSnappedId, 0L).hashCode();
        }
        int windowCount = (keyCount * 31) + getWindowCount();
        for (int i2 = 0; i2 < getWindowCount(); i2++) {
            windowCount = (windowCount * 31) + this.getSlot(i2, withOffset, true).hashCode();
        }
        int firstIndexWithSkipAllShuffle = this.firstIndex(true);
        // With the base stepIndex the loop stops at the -1 returned after lastIndex, and it never
        // runs when the sequence is empty.
        while (firstIndexWithSkipAllShuffle != -1) {
            int stepIndexWithSkipAllShuffle = this.stepIndex(firstIndexWithSkipAllShuffle, 0, true);
            windowCount = (windowCount * 31) + firstIndexWithSkipAllShuffle;
            firstIndexWithSkipAllShuffle = stepIndexWithSkipAllShuffle;
        }
        return windowCount;
    }

    public final Pair seekValue(TimelineWindow cursor, TimelinePeriod period, int windowCount, long defaultPositionUs, long durationUs) {
        // The index is checked against getKeyCount() before the cursor is filled.
        Assertions.checkIndex(windowCount, this.getKeyCount());
        getCursor(windowCount, cursor, durationUs);
        long positionUnderlyingUs = defaultPositionUs;
        // This value, one above Long.MIN_VALUE, is checked for directly and replaced by a start
        // position of 0.
        if (defaultPositionUs == -9223372036854775807L) {
            cursor.getClass();
            positionUnderlyingUs = 0L;
        }
        int firstPeriodIndex = cursor.periodIndex;
        getSlot(firstPeriodIndex, period, false);
        // Moves from the cursor's first slot toward its last. A position of 0 or less stops at
        // once, and since the position never changes, a positive one runs on to the last slot;
        // e.g. slots 2 to 4 end on 4 for position 500 and stay on 2 for position 0.
        while (firstPeriodIndex < cursor.windowIndex) {
            period.getClass();
            if (positionUnderlyingUs == 0) {
                break;
            }
            getSlot(firstPeriodIndex + 1, period, false).getClass();
            if (positionUnderlyingUs < 0) {
                break;
            }
            firstPeriodIndex++;
        }
        getSlot(firstPeriodIndex, period, true);
        period.getClass();
        long durationUs2 = period.durationUs;
        long defaultPositionUs2 = positionUnderlyingUs;
        // Clamps the position into the slot; e.g. duration 1000 and position 5000 give 999, the
        // sentinel duration skips the upper bound, and negative results become 0.
        if (durationUs2 != -9223372036854775807L) {
            defaultPositionUs2 = Math.min(positionUnderlyingUs, durationUs2 - 1);
        }
        long periodPositionUs = Math.max(0L, defaultPositionUs2);
        Object periodUid = period.id;
        periodUid.getClass();
        // Pair.create boxes the position as a Long alongside the slot id.
        return Pair.create(periodUid, periodPositionUs);
    }
}

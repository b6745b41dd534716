/*
 * Iterates longs from start toward end in fixed steps and boxes each value as a Long. The
 * constructor decides up front whether the range is empty. next() then advances nextValue until it
 * equals end.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LongProgressionIterator implements Iterator {
    public final long step;

    public final long end;

    public boolean hasMore;

    public long nextValue;

    public LongProgressionIterator(long start, long end, long step) {
        this.step = step;
        this.end = end;
        boolean z = false;
        // A positive step needs start <= end, and any other step needs start >= end. For start 5,
        // end 1 and step 1 the range is empty, so hasMore is false and nextValue is parked at end.
        if (step > 0 ? start <= end : start >= end) {
            z = true;
        }
        this.hasMore = z;
        this.nextValue = z ? start : end;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final Object next() {
        long j = this.nextValue;
        // Iteration ends only when nextValue equals end. That call returns end and clears hasMore,
        // so for 0 to 4 with step 2 the values are 0, 2, 4.
        if (j == this.end) {
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        } else {
            this.nextValue = this.step + this.nextValue;
        }
        return Long.valueOf(j);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

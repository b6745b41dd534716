/*
 * Iterates the integers from start to end inclusive in steps of step, returning each through
 * nextInt and boxing it in next. It is read-only, so remove always throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntRangeIterator implements Iterator {
    public int nextValue;
    public final int step;
    public boolean hasMore;
    public final int end;

    public IntRangeIterator(int start, int end, int step) {
        this.step = step;
        this.end = end;
        // Empty when start lies past end in the step's direction, e.g. start 5, end 3, step 1
        // gives hasMore false and nextValue 3.
        this.hasMore = step > 0 ? start <= end : start >= end;
        this.nextValue = hasMore ? start : end;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    public final int nextInt() {
        int i = this.nextValue;
        // Reaching end returns it once and clears hasMore, so a further call throws; start 0, end
        // 4, step 2 yields 0, 2, 4.
        if(i == this.end) {
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        } else {
            this.nextValue = this.step + i;
        }

        return i;
    }

    @Override
    public final Object next() {
        return Integer.valueOf(nextInt());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}

/*
 * Lazily yields only the items of a source iterator that an ItemFilter accepts, looking one item
 * ahead. hasNext does the search and caches the match in nextItem. next hands that item out and
 * resets the state, so the following hasNext searches again.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringIterator extends ListBase {
    public final Iterator iterator;

    public final ItemFilter predicate;

    public Object nextItem;
    // 1: item ready, 2: not yet computed, 3: exhausted, 4: computing
    public int state = 2;

    public FilteringIterator(Iterator iterator, ItemFilter predicate) {
        super(2);
        this.iterator = iterator;
        this.predicate = predicate;
    }

    @Override
    public final boolean hasNext() {
        int state = this.state;
        // State 4 means a search is already under way, so a re-entrant hasNext, such as one made
        // from inside the predicate, fails at once.
        if (state == 4) {
            throw new IllegalStateException();
        }
        if (state == 0) {
            throw null;
        }
        if (state == 1) {
            return true;
        }
        if (state == 3) {
            return false;
        }
        // The state is marked as computing before the loop. Reaching the end of the source sets
        // state 3 for good, so later calls return false without touching the source.
        this.state = 4;
        Object next = null;
        while (true) {
            Iterator iterator = this.iterator;
            if (!iterator.hasNext()) {
                this.state = 3;
                break;
            }
            Object candidate = iterator.next();
            if (this.predicate.matches(candidate)) {
                next = candidate;
                break;
            }
        }
        this.nextItem = next;
        if (this.state != 3) {
            this.state = 1;
            return true;
        }
        return false;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            this.state = 2;
            Object obj = this.nextItem;
            // Clearing the slot drops this iterator's reference to the item being returned.
            this.nextItem = null;
            return obj;
        }
        throw new NoSuchElementException();
    }
}

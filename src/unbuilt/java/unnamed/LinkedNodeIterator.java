/*
 * Walks a SavedStateProviderList's entries through their next links, starting at the list's
 * firstEntry. It stays usable when the entry it last returned is removed, through onNodeRemoved.
 * The first flag means iteration has not begun yet, or must restart from the head.
 */
package unnamed;

import java.util.Iterator;

public final class LinkedNodeIterator implements Iterator, NodeRemovalListener {
    public final SavedStateProviderList head;
    public boolean first;
    public ProviderEntry current;

    public LinkedNodeIterator(SavedStateProviderList list) {
        this.head = list;
        this.first = true;
    }

    @Override
    public final boolean hasNext() {
        boolean hasNext;
        if (this.first) {
            // Before the first call to next, the answer depends only on whether the list has any
            // entry.
            hasNext = (this.head.firstEntry != null);
        } else {
            hasNext = (this.current != null && this.current.next != null);
        }
        return hasNext;
    }

    @Override
    public final void onNodeRemoved(ProviderEntry node) {
        // When the current entry is removed, stepping back to its previous entry lets the next
        // call continue from previous.next. With no previous entry, first is set again, so next
        // restarts at the head's firstEntry as it is at that moment.
        if (node == this.current) {
            this.current = this.current.previous;
            this.first = (this.current == null);
        }
    }

    @Override
    public final Object next() {
        if (this.first) {
            this.first = false;
            this.current = this.head.firstEntry;
        } else {
            // There is no NoSuchElementException: once iteration is past the end, next returns
            // null.
            this.current = (this.current != null) ? this.current.next : null;
        }
        return this.current;
    }
}

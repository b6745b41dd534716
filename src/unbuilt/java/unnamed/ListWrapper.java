/*
 * Presents a backing list as a sequential list. Iteration goes through a wrapping iterator, while
 * size and range removal go straight to the delegate, so changes made through this view change the
 * backing list.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class ListWrapper extends AbstractSequentialList implements Serializable {
    public final List delegate;

    public ListWrapper(BackingList list) {
        this.delegate = list;
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new ListIteratorWrapper(this.delegate.listIterator(index));
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        // Clearing the sub-list view removes the range from the delegate in one call, instead of
        // removing the elements one by one through the iterator.
        this.delegate.subList(fromIndex, toIndex).clear();
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }
}

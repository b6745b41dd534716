/*
 * Read-only list iterator over a ConstantsHelper. It moves a cursor between 0 and a size captured
 * at construction and reads elements through the list's get. Add and set always throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ListItr extends ListBase implements ListIterator {

    /**
     * Size snapshot taken at construction. Elements added to the list later are never reached.
     */
    public final int size;

    /**
     * The cursor sits between elements: next reads at position and then advances, while previous
     * steps back and then reads.
     */
    public int position;

    public final ConstantsHelper list;

    public ListItr(ConstantsHelper originalList, int index) {
        super(2);
        int size = originalList.size();
        // The start index is checked against the list size before any field is set.
        MediaBoxParser.checkIndexBounds(index, size);
        this.size = size;
        this.position = index;
        this.list = originalList;
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final Object elementAt(int index) {
        return this.list.get(index);
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        if (this.position < this.size) {
            return true;
        }
        return false;
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        if (this.position > 0) {
            return true;
        }
        return false;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        if (hasNext()) {
            int current = this.position;
            this.position = current + 1;
            return elementAt(current);
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        return this.position;
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        if (hasPrevious()) {
            int current = this.position - 1;
            this.position = current;
            return elementAt(current);
        }
        throw new NoSuchElementException();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        // Returns -1 when the cursor is at the start.
        return this.position - 1;
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}

/*
 * Read-only ListIterator over the delegate list of one of three wrapper types, starting at the
 * given index. Each constructor records its wrapper in mode, but every method behaves the same
 * whatever the mode. Navigation and index queries go straight to the delegate iterator, and next
 * and previous cast elements to String. add, set and remove always throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public final class UnmodifiableStringListIterator implements ListIterator {
    public final ListIterator iterator;
    /**
     * Records the source wrapper: 0 for ReadOnlyStringList, 1 for UnmodifiableList, 2 for
     * ArrayListWrapper. No switch in this class treats them differently.
     */
    public final int mode;

    public UnmodifiableStringListIterator(ReadOnlyStringList readOnlyStringList, int index) {
        this.mode = 0;
        // Under the List contract, listIterator throws IndexOutOfBoundsException for an index
        // outside 0 to size. An out-of-range index therefore fails here at construction, not on
        // later navigation.
        this.iterator = readOnlyStringList.delegate.listIterator(index);
    }

    public UnmodifiableStringListIterator(UnmodifiableList unmodifiableList, int index) {
        this.mode = 1;
        this.iterator = unmodifiableList.delegate.listIterator(index);
    }

    public UnmodifiableStringListIterator(ArrayListWrapper arrayListWrapper, int index) {
        this.mode = 2;
        this.iterator = arrayListWrapper.delegate.listIterator(index);
    }

    @Override
    public void add(Object obj) {
        switch (this.mode) {
            case 0:
                {
                    // The cast rejects non-String elements before the operation is refused.
                    String value = (String) obj;
                    throw new UnsupportedOperationException();
                }
            case 1:
                {
                    String value = (String) obj;
                    throw new UnsupportedOperationException();
                }
            default:
                {
                    String value = (String) obj;
                    throw new UnsupportedOperationException();
                }
        }
    }

    @Override
    public boolean hasNext() {
        switch (this.mode) {
            case 0:
                return this.iterator.hasNext();
            case 1:
                return this.iterator.hasNext();
            default:
                return this.iterator.hasNext();
        }
    }

    @Override
    public boolean hasPrevious() {
        switch (this.mode) {
            case 0:
                return this.iterator.hasPrevious();
            case 1:
                return this.iterator.hasPrevious();
            default:
                return this.iterator.hasPrevious();
        }
    }

    @Override
    public Object next() {
        switch (this.mode) {
            case 0:
                // A non-String element throws ClassCastException only after the delegate cursor
                // has already advanced past it.
                return (String) this.iterator.next();
            case 1:
                return (String) this.iterator.next();
            default:
                return (String) this.iterator.next();
        }
    }

    @Override
    public int nextIndex() {
        switch (this.mode) {
            case 0:
                // Indices are the delegate's own, so they count from the start of the wrapped list
                // rather than from the starting index.
                return this.iterator.nextIndex();
            case 1:
                return this.iterator.nextIndex();
            default:
                return this.iterator.nextIndex();
        }
    }

    @Override
    public Object previous() {
        switch (this.mode) {
            case 0:
                // As with next, a non-String element throws only after the cursor has already
                // moved back.
                return (String) this.iterator.previous();
            case 1:
                return (String) this.iterator.previous();
            default:
                return (String) this.iterator.previous();
        }
    }

    @Override
    public int previousIndex() {
        switch (this.mode) {
            case 0:
                return this.iterator.previousIndex();
            case 1:
                return this.iterator.previousIndex();
            default:
                return this.iterator.previousIndex();
        }
    }

    /**
     * Removal is refused in every mode. Together with add and set, this means the delegate list is
     * never changed through this iterator.
     */
    @Override
    public void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException();
            case 1:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public void set(Object obj) {
        switch (this.mode) {
            case 0:
                {
                    // The cast rejects non-String elements before the operation is refused.
                    String value = (String) obj;
                    throw new UnsupportedOperationException();
                }
            case 1:
                {
                    String value = (String) obj;
                    throw new UnsupportedOperationException();
                }
            default:
                {
                    String value = (String) obj;
                    throw new UnsupportedOperationException();
                }
        }
    }
}

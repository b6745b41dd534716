/*
 * Read-only two-way ListIterator over an ImmutableLists, starting at a given index. cursor is the
 * index next() returns; previous() moves it back first, so next followed by previous returns the
 * same element. The size is read once at construction, and add and set always throw.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ObjectListIterator extends ListBase implements ListIterator {
    public final int size;
    public final ImmutableLists list;
    public int cursor;

    public ObjectListIterator(ImmutableLists immutableLists, int i) {
        super(0);
        int size2 = immutableLists.size();
        MediaBoxParser.checkPositionIndex(i, size2);
        // hasNext compares against this stored size, not the list's current size.
        this.size = size2;
        this.cursor = i;
        this.list = immutableLists;
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return cursor < size;
    }

    @Override
    public final boolean hasPrevious() {
        return cursor > 0;
    }

    /**
     * Reads any index directly without moving the cursor.
     */
    public final Object elementAt(int i) {
        return list.get(i);
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        ImmutableLists instream = this.list;
        int i = this.cursor;
        this.cursor = i + 1;
        return instream.get(i);
    }

    @Override
    public final int nextIndex() {
        return cursor;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        ImmutableLists instream = this.list;
        int i = this.cursor - 1;
        this.cursor = i;
        return instream.get(i);
    }

    @Override
    public final int previousIndex() {
        // Returns -1 at the start, as ListIterator requires.
        return cursor - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}

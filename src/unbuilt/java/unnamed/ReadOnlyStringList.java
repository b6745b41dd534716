/*
 * Read-only list view over a LazyStringSource: reads, size and plain-list conversion go to the
 * delegate, while adding items throws UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ReadOnlyStringList extends AbstractList implements LazyStringSource, RandomAccess {
    public final LazyStringSource delegate;

    public ReadOnlyStringList(LazyStringSource lazyStringSource) {
        delegate = lazyStringSource;
    }

    @Override
    public LazyStringSource asList() {
        return this;
    }

    @Override
    public void addItem(ByteStringValue byteString) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object get(int i) {
        // Elements are cast to String, so a non-String element in the delegate raises
        // ClassCastException here; getItem returns the raw element without the cast.
        return (String) delegate.get(i);
    }

    @Override
    public Iterator iterator() {
        // Both iterators wrap this view rather than the delegate.
        return new StringIterator(this);
    }

    @Override
    public ListIterator listIterator(int i) {
        return new UnmodifiableStringListIterator(this, i);
    }

    @Override
    public int size() {
        return delegate.size();
    }

    @Override
    public List toPlainList() {
        return delegate.toPlainList();
    }

    @Override
    public Object getItem(int i) {
        return delegate.getItem(i);
    }
}

/*
 * Read-only list view over a TypedList: size and reads go to the delegate. Writes fail, because
 * addSorted throws and AbstractList's add, set and remove throw UnsupportedOperationException.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableList extends AbstractList implements RandomAccess, TypedList {
    public final TypedList delegate;

    public UnmodifiableList(TypedList delegate) {
        this.delegate = delegate;
    }

    @Override public final Object getAt(int index) {
        return delegate.getAt(index);
    }

    @Override public final List asList() {
        return delegate.asList();
    }

    @Override public final TypedList copy() {
        // The view cannot be changed through itself, so it returns itself instead of building a
        // copy.
        return this;
    }

    @Override public final Object get(int index) {
        // The delegate is cast to jl3 here, so a delegate of another type makes get throw
        // ClassCastException.
        return ((jl3) delegate).get(index);
    }

    @Override public final Iterator iterator() {
        return new StringIterator(this);
    }

    @Override public final ListIterator listIterator(int index) {
        return new UnmodifiableStringListIterator(this, index);
    }

    @Override public final int size() {
        return delegate.size();
    }

    @Override
    public final void addSorted(bk3 element) {
        // Every call throws, whatever the element.
        throw new UnsupportedOperationException();
    }
}

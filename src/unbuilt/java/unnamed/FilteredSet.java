/*
 * Presents the elements of a backing set that pass a predicate as a live Set view. Reads test
 * elements against the predicate as they go, and writes go straight to the shared delegate, so a
 * change on either side shows in the other. Additions that fail the predicate are rejected with
 * IllegalArgumentException. Clear, remove, removeAll and retainAll touch only matching elements.
 * Iteration and array conversion both go through FilteringIterator.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

public class FilteredSet extends AbstractCollection implements Set {
    /**
     * Backing collection shared with the caller. Every mutation through this view lands here.
     */
    public final Collection delegate;
    /**
     * Decides membership in the view. It is consulted on each read and write rather than cached.
     */
    public final ElementPredicate predicate;

    public FilteredSet(Set set, ElementPredicate elementPredicate) {
        this.delegate = set;
        this.predicate = elementPredicate;
    }

    /**
     * Only matching elements may be added. The delegate's return value tells whether the set
     * changed, so adding a duplicate returns false.
     */
    @Override // java.util.Collection, java.util.Set
    public final boolean add(Object obj) {
        if (this.predicate.test(obj)) {
            return this.delegate.add(obj);
        }
        throw new IllegalArgumentException();
    }

    /**
     * Every element is checked before any is added, so one failing element leaves the delegate
     * untouched. The argument is therefore walked twice.
     */
    @Override // java.util.Collection, java.util.Set
    public final boolean addAll(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!this.predicate.test(it.next())) {
                throw new IllegalArgumentException();
            }
        }
        return this.delegate.addAll(collection);
    }

    /**
     * Removes only the delegate elements that match the predicate and keeps every element outside
     * the view. Random-access lists are compacted in place, and other collections remove through
     * their iterator.
     */
    @Override // java.util.Collection, java.util.Set
    public final void clear() {
        Iterable iterable = this.delegate;
        if ((iterable instanceof RandomAccess) && (iterable instanceof List)) {
            List list = (List) iterable;
            ElementPredicate elementPredicate = this.predicate;
            // Dereferences the predicate so that a null one throws NullPointerException before the
            // list is changed.
            elementPredicate.getClass();
            // Compact the elements that do not match to the front, then cut off the rest
            int writeIndex = 0;
            for (int readIndex = 0; readIndex < list.size(); readIndex++) {
                Object obj = list.get(readIndex);
                if (!elementPredicate.test(obj)) {
                    // Shifts only when a gap exists. For [a, M, b] with M matching, a stays at 0,
                    // b moves from index 2 to 1, and index 2 is then cut off.
                    if (readIndex > writeIndex) {
                        try {
                            list.set(writeIndex, obj);
                        } catch (IllegalArgumentException | UnsupportedOperationException e) {
                            // If the list refuses set, ResultDispatcher2.clearFallback takes over
                            // from the current write and read positions, and this method returns
                            // at once.
                            ResultDispatcher2.clearFallback(list, elementPredicate, writeIndex, readIndex);
                            return;
                        }
                    }
                    writeIndex++;
                }
            }
            // Drops everything after the last kept element in one range clear.
            list.subList(writeIndex, list.size()).clear();
            return;
        }
        Iterator it = iterable.iterator();
        ElementPredicate iteratorPredicate = this.predicate;
        iteratorPredicate.getClass();
        while (it.hasNext()) {
            // Matching elements are removed through the iterator, which is required when the
            // delegate is not a random-access list.
            if (iteratorPredicate.test(it.next())) {
                it.remove();
            }
        }
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        boolean found;
        Collection collection = this.delegate;
        collection.getClass();
        try {
            found = collection.contains(obj);
        } catch (ClassCastException | NullPointerException unused) {
            found = false;
        }
        if (!found || !this.predicate.test(obj)) {
            return false;
        }
        return true;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean containsAll(Collection collection) {
        Iterator it = collection.iterator();
        while (it.hasNext()) {
            if (!contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Set, java.util.Collection
    public final boolean equals(Object obj) {
        return ResultWrapper2.setEquals(this, obj);
    }

    @Override // java.util.Set, java.util.Collection
    public final int hashCode() {
        return ResultWrapper2.setHashCode(this);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean isEmpty() {
        Iterator it = this.delegate.iterator();
        ElementPredicate elementPredicate = this.predicate;
        MediaBoxParser.checkNotNull(elementPredicate, "predicate");
        // Searches for the index of the first matching element
        int index = 0;
        while (it.hasNext()) {
            if (!elementPredicate.test(it.next())) {
                index++;
                continue;
            }
            if (index != -1) {
                return false;
            }
            break;
        }
        return true;
    }

    @Override // java.util.Collection, java.util.Set, java.lang.Iterable
    public final Iterator iterator() {
        Iterator it = this.delegate.iterator();
        it.getClass();
        ElementPredicate elementPredicate = this.predicate;
        elementPredicate.getClass();
        return new FilteringIterator(it, elementPredicate);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        if (!contains(obj) || !this.delegate.remove(obj)) {
            return false;
        }
        return true;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean removeAll(Collection collection) {
        Iterator it = this.delegate.iterator();
        boolean changed = false;
        while (it.hasNext()) {
            Object next = it.next();
            if (this.predicate.test(next) && collection.contains(next)) {
                it.remove();
                changed = true;
            }
        }
        return changed;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean retainAll(Collection collection) {
        Iterator it = this.delegate.iterator();
        boolean changed = false;
        while (it.hasNext()) {
            Object next = it.next();
            if (this.predicate.test(next) && !collection.contains(next)) {
                it.remove();
                changed = true;
            }
        }
        return changed;
    }

    @Override // java.util.Collection, java.util.Set
    public final int size() {
        int count = 0;
        for (Object obj : this.delegate) {
            if (this.predicate.test(obj)) {
                count++;
            }
        }
        return count;
    }

    @Override // java.util.Collection, java.util.Set
    public final Object[] toArray() {
        // The filtered elements are collected into an ArrayList first, because the view's size is
        // not known without a pass. The cast relies on iterator() returning a FilteringIterator.
        Iterator it = iterator();
        ArrayList arrayList = new ArrayList();
        FilteringIterator filteringIterator = (FilteringIterator) it;
        while (filteringIterator.hasNext()) {
            arrayList.add(filteringIterator.next());
        }
        return arrayList.toArray();
    }

    @Override // java.util.Collection, java.util.Set
    public final Object[] toArray(Object[] array) {
        // Follows ArrayList.toArray(array) for reusing the given array or allocating a new one.
        Iterator it = iterator();
        ArrayList arrayList = new ArrayList();
        FilteringIterator filteringIterator = (FilteringIterator) it;
        while (filteringIterator.hasNext()) {
            arrayList.add(filteringIterator.next());
        }
        return arrayList.toArray(array);
    }
}

/*
 * Exposes the entries of a SynchronizedMap as a set whose clear and removals act on that map.
 * Membership and size come from the map field's entry set, and iteration is handed to
 * EntrySetIterator. Removing an entry deletes its key from the multimap and lowers the multimap's
 * totalSize. Bulk removal and retention first try a general implementation and switch to
 * per-element work if it throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public final class EntrySetView extends AbstractSetView {
    public final SynchronizedMap backingMap;

    public EntrySetView(SynchronizedMap synchronizedMap) {
        this.backingMap = synchronizedMap;
    }

    @Override
    public final void clear() {
        this.backingMap.clear();
    }

    @Override
    public final boolean contains(Object o) {
        Collection collection = this.backingMap.map.entrySet();
        // A null entry set throws NullPointerException here, outside the try, rather than being
        // swallowed by the catch below and read as not contained.
        collection.getClass();
        boolean z = false;
        try {
            z = collection.contains(o);
        } catch (ClassCastException | NullPointerException e) {
            // Objects of an incompatible type are not contained.
        }
        return z;
    }

    @Override
    public final boolean isEmpty() {
        return this.backingMap.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new EntrySetIterator(this.backingMap);
    }

    @Override
    public final boolean remove(Object o) {
        // Only an entry whose key and value are both present is removed; a matching key with a
        // different value returns false.
        if (!contains(o)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        entry.getClass();
        Object k = entry.getKey();
        MultiMapBase multiMapBase = this.backingMap.multimap;
        Map map = multiMapBase.map;
        Object removed = null;
        try {
            removed = map.remove(k);
        } catch (ClassCastException | NullPointerException e) {
            // Keys of an incompatible type have no mapping.
        }
        Collection collection = (Collection) removed;
        // Clearing the removed collection and subtracting its size keeps totalSize in step with
        // the values still mapped; for example, a key with 3 values lowers it by 3.
        if (collection != null) {
            int size = collection.size();
            collection.clear();
            multiMapBase.totalSize -= size;
        }
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        try {
            return ResultWrapper2.removeAllImpl(this, collection);
        } catch (UnsupportedOperationException e) {
            Iterator iterator = collection.iterator();
            boolean z = false;
            // Removes one element at a time; the result is true if any single removal succeeded.
            while (iterator.hasNext()) {
                z |= remove(iterator.next());
            }
            return z;
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        try {
            return super.retainAll(collection);
        } catch (UnsupportedOperationException e) {
            // Capacity large enough to hold all keys without rehashing.
            int size = collection.size();
            // Worked sizes: 2 gives 3, 10 gives ceil(13.33) = 14, and anything from 2^30 up gives
            // Integer.MAX_VALUE.
            if (size < 3) {
                ArgumentChecks.checkNonNegative("expectedSize", size);
                size++;
            } else if (size < 1073741824) {
                size = (int) Math.ceil(size / 0.75);
            } else {
                size = Integer.MAX_VALUE;
            }
            HashSet newHashSetWithExpectedSize = new HashSet<>(size);
            for (Object obj : collection) {
                // Only keys of entries actually present are gathered, so the key-set retainAll
                // drops every mapping whose entry was not in the argument.
                if (contains(obj) && obj instanceof Map.Entry) {
                    newHashSetWithExpectedSize.add(((Map.Entry) obj).getKey());
                }
            }
            return this.backingMap.keySet().retainAll(newHashSetWithExpectedSize);
        }
    }

    @Override
    public final int size() {
        return this.backingMap.map.size();
    }
}

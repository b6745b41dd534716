/*
 * Wraps a SortedMap so that firstKey and lastKey run while holding a shared mutex, with the
 * remaining map behaviour inherited from SynchronizedMap. headMap, subMap and tailMap wrap the
 * delegate's own range views in new instances built on the same mutex, so a view and its parent
 * lock one object. keySet lazily builds a SynchronizedSortedSetView over the delegate with that
 * mutex and reuses it on later calls.
 */
package unnamed;

import java.util.Comparator;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public class SynchronizedSortedMapView extends SynchronizedMap implements SortedMap {

    /**
     * Kept here as well as passed to the superclass, so the range views and key set below are
     * built on the same lock object.
     */
    public final Mutex mutex;
    public SortedSet keySetCache;

    public SynchronizedSortedMapView(Mutex mutex, SortedMap delegate) {
        super(mutex, delegate);
        this.mutex = mutex;
    }

    @Override
    public final Comparator comparator() {
        // The comparator passes straight through to the delegate. firstKey and lastKey hold the
        // mutex, and on an empty map throw as the delegate does.
        return delegateSortedMap().comparator();
    }

    @Override
    public final Object firstKey() {
        synchronized (mutex) {
            return delegateSortedMap().firstKey();
        }
    }

    /**
     * Casts the inherited delegate field; the constructor takes a SortedMap for it.
     */
    public SortedMap delegateSortedMap() {
        return (SortedMap) delegate;
    }

    @Override
    public SortedMap headMap(Object toKey) {
        SortedMap inner = delegateSortedMap().headMap(toKey);
        return new SynchronizedSortedMapView(mutex, inner);
    }

    @Override
    public Set keySet() {
        return keySetView();
    }

    @Override
    public final Object lastKey() {
        synchronized (mutex) {
            return delegateSortedMap().lastKey();
        }
    }

    public SortedSet createKeySet() {
        return new SynchronizedSortedSetView(mutex, delegateSortedMap());
    }

    @Override
    public SortedMap subMap(Object fromKey, Object toKey) {
        SortedMap inner = delegateSortedMap().subMap(fromKey, toKey);
        return new SynchronizedSortedMapView(mutex, inner);
    }

    @Override
    public SortedMap tailMap(Object fromKey) {
        SortedMap inner = delegateSortedMap().tailMap(fromKey);
        return new SynchronizedSortedMapView(mutex, inner);
    }

    // Creates the key set on first use and caches it.
    public SortedSet keySetView() {
        // Each instance, range views included, has its own cache, so a subMap's key set is built
        // separately from its parent's.
        SortedSet cache = keySetCache;
        if (cache == null) {
            cache = createKeySet();
            keySetCache = cache;
        }
        return cache;
    }
}

/*
 * Fail-fast iterator over a MapValues store. It walks the store by array index and yields keys,
 * entry views or values, depending on kind. The constructor records the map's modCount, and next()
 * and remove() throw ConcurrentModificationException if the count has changed. nextIndex is -1
 * once iteration is over, and lastReturned is -1 until next() succeeds and again after remove().
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class MapIterator implements Iterator {
    public final MapValues map;
    public final MapValues originalMap;
    public final int kind;
    public int lastReturned;
    public int nextIndex;
    public int expectedModCount;

    public MapIterator(MapValues map, int kind) {
        this.kind = kind;
        originalMap = map;
        this.map = map;
        expectedModCount = map.modCount;
        // An empty map starts at -1, so hasNext() is false at once.
        nextIndex = map.isEmpty() ? -1 : 0;
        lastReturned = -1;
    }

    /** Returns the key, an entry view or the value at the index, depending on the kind. */
    public final Object valueAt(int index) {
        switch (this.kind) {
            case 0:
                Object[] keys = this.originalMap.keys;
                // getClass() makes a null keys array throw NullPointerException before it is
                // indexed.
                keys.getClass();
                return keys[index];
            case 1:
                return new MapEntryView(this.originalMap, index);
            default:
                Object[] values = this.originalMap.values;
                values.getClass();
                return values[index];
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.nextIndex >= 0;
    }

    @Override // java.util.Iterator
    public final Object next() {
        MapValues map2 = this.map;
        if (map2.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else if (hasNext()) {
            int i = this.nextIndex;
            this.lastReturned = i;
            Object valueAt = valueAt(i);
            int i2 = this.nextIndex + 1;
            this.nextIndex = i2;
            // Reaching size ends iteration: with size 3, returning index 2 sets nextIndex to -1.
            if (i2 >= map2.size) {
                this.nextIndex = -1;
            }
            return valueAt;
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        MapValues map2 = this.map;
        if (map2.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        IndexChecks.checkState("no calls to next() since the last call to remove()", this.lastReturned >= 0);
        // Later next() and remove() calls pass only if the map's removal moved modCount by exactly
        // this amount.
        this.expectedModCount += 32;
        int i = this.lastReturned;
        Object[] objArr = map2.keys;
        objArr.getClass();
        map2.remove(objArr[i]);
        // Steps back so that next() reads the removed slot's index again. At the end, -1 becomes
        // -2 and hasNext() stays false.
        this.nextIndex--;
        this.lastReturned = -1;
    }
}

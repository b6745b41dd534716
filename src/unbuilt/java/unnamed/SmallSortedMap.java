/*
 * Map sorted by Comparable keys. Up to maxArraySize entries are kept in a sorted list searched by
 * binary search, and any further keys live in a TreeMap overflow. Every list key sorts before
 * every overflow key, and the list stays full whenever the overflow holds entries. Both stores
 * start as empty placeholders and are replaced by real collections on the first write. When
 * isImmutable is set, every mutator throws through checkMutable.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap extends AbstractMap {
    public static final int DEFAULT_FLAG = 0;
    public List entryList;
    /**
     * Created lazily by entrySet and reused afterwards; volatile so a view assigned on one thread
     * is seen by others.
     */
    public volatile EntrySetView entrySetCache;
    public boolean isImmutable;
    public final int maxArraySize;
    public Map overflowEntries;
    /**
     * Descending view of the overflow TreeMap, always replaced together with overflowEntries.
     */
    public Map descendingOverflowEntries;

    public SmallSortedMap(int maxArraySize) {
        this.maxArraySize = maxArraySize;
        this.entryList = Collections.emptyList();
        this.overflowEntries = Collections.emptyMap();
        this.descendingOverflowEntries = Collections.emptyMap();
    }

    public final SortedMap getMutableOverflowMap() {
        checkMutable();
        // Replaces only the initial emptyMap placeholder. A TreeMap that was later emptied is
        // kept, so the SortedMap cast below holds.
        if (this.overflowEntries.isEmpty() && !(this.overflowEntries instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflowEntries = treeMap;
            this.descendingOverflowEntries = treeMap.descendingMap();
        }
        return (SortedMap) this.overflowEntries;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final void clear() {
        checkMutable();
        if (!this.entryList.isEmpty()) {
            this.entryList.clear();
        }
        if (!this.overflowEntries.isEmpty()) {
            this.overflowEntries.clear();
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean containsKey(Object key) {
        // Keys must be Comparable; any other key fails this cast with ClassCastException.
        Comparable comparable = (Comparable) key;
        return binarySearchInArray(comparable) >= 0 || this.overflowEntries.containsKey(comparable);
    }

    public final Object putInternal(Comparable comparable, Object value) {
        checkMutable();
        int binarySearchInArray = binarySearchInArray(comparable);
        // An existing list key has its value replaced in place through its entry; the list order
        // is unchanged.
        if (binarySearchInArray >= 0) {
            return ((ComparableEntry) this.entryList.get(binarySearchInArray)).setValue(value);
        }
        checkMutable();
        // The first insertion swaps the immutable empty list for an ArrayList sized to
        // maxArraySize.
        if (this.entryList.isEmpty() && !(this.entryList instanceof ArrayList)) {
            this.entryList = new ArrayList(this.maxArraySize);
        }
        // Decodes binarySearchInArray's -(point + 1) result, so -3 becomes insertion point 2.
        int insertionPoint = -(binarySearchInArray + 1);
        int limit = this.maxArraySize;
        // With maxArraySize 4 and list keys 1, 2, 3, 5: putting 9 gives point 4, which is at least
        // 4, so it goes to overflow. Putting 4 gives point 3, so 5 is moved out and 4 is inserted.
        // A point this large is only possible when the list is full.
        if (insertionPoint >= limit) {
            return getMutableOverflowMap().put(comparable, value);
        }
        // Array is full: move its last entry into the overflow map
        if (this.entryList.size() == limit) {
            // The removed last entry is the largest list key, so moving it to overflow keeps every
            // list key below every overflow key.
            ComparableEntry comparableEntry = (ComparableEntry) this.entryList.remove(limit - 1);
            getMutableOverflowMap().put(comparableEntry.key, comparableEntry.value);
        }
        this.entryList.add(insertionPoint, new ComparableEntry(this, comparable, value));
        return null;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Set entrySet() {
        if (this.entrySetCache == null) {
            this.entrySetCache = new EntrySetView(this, 2);
        }
        return this.entrySetCache;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SmallSortedMap)) {
            return super.equals(o);
        }
        SmallSortedMap smallSortedMap = (SmallSortedMap) o;
        int size = size();
        if (size != smallSortedMap.size()) {
            return false;
        }
        // When both maps split their entries between list and overflow the same way, list entries
        // are compared pairwise in order. Otherwise the general entry-set comparison is used.
        int arraySize = this.entryList.size();
        if (arraySize != smallSortedMap.entryList.size()) {
            return entrySet().equals(smallSortedMap.entrySet());
        }
        for (int i = 0; i < arraySize; i++) {
            if (!getArrayEntryAt(i).equals(smallSortedMap.getArrayEntryAt(i))) {
                return false;
            }
        }
        // When every entry is in the list, the overflow maps are both empty and need no
        // comparison.
        return arraySize == size || this.overflowEntries.equals(smallSortedMap.overflowEntries);
    }

    public final void checkMutable() {
        if (this.isImmutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object get(Object key) {
        Comparable comparable = (Comparable) key;
        int binarySearchInArray = binarySearchInArray(comparable);
        if (binarySearchInArray >= 0) {
            return ((ComparableEntry) this.entryList.get(binarySearchInArray)).value;
        }
        return this.overflowEntries.get(comparable);
    }

    public final Object removeArrayEntryAt(int i) {
        checkMutable();
        // Refills the list from the smallest overflow entry, which TreeMap iteration yields first.
        // It is appended at the end because it exceeds every list key, so the list order and
        // fullness are kept.
        Object removed = ((ComparableEntry) this.entryList.remove(i)).value;
        if (!this.overflowEntries.isEmpty()) {
            Iterator iterator = getMutableOverflowMap().entrySet().iterator();
            Map.Entry entry = (Map.Entry) iterator.next();
            this.entryList.add(new ComparableEntry(this, (Comparable) entry.getKey(), (Object) entry.getValue()));
            iterator.remove();
        }
        return removed;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int hashCode() {
        int size = this.entryList.size();
        int hash = 0;
        for (int i = 0; i < size; i++) {
            hash += ((ComparableEntry) this.entryList.get(i)).hashCode();
        }
        // The overflow map's hash is added only when it has entries.
        return this.overflowEntries.size() > 0 ? hash + this.overflowEntries.hashCode() : hash;
    }

    public final int binarySearchInArray(Comparable comparable) {
        int size = this.entryList.size();
        int low = 0;
        int high = size - 1;
        // Compares with the last key first, so appending past the end costs one comparison. For
        // example, with size 3 a larger key returns -4, which decodes to point 3.
        if (high >= 0) {
            int compareTo = comparable.compareTo(((ComparableEntry) this.entryList.get(high)).key);
            if (compareTo > 0) {
                return -(size + 1);
            }
            if (compareTo == 0) {
                return high;
            }
        }
        while (low <= high) {
            int mid = (low + high) / 2;
            int cmp = comparable.compareTo(((ComparableEntry) this.entryList.get(mid)).key);
            if (cmp < 0) {
                high = mid - 1;
            } else if (cmp <= 0) {
                return mid;
            } else {
                low = mid + 1;
            }
        }
        // Not found; low is the insertion point, encoded so that a result of 0 or more always
        // means found.
        return -(low + 1);
    }

    public final Map.Entry getArrayEntryAt(int i) {
        return (Map.Entry) this.entryList.get(i);
    }

    public final Iterable getOverflowEntriesIterable() {
        return this.overflowEntries.isEmpty() ? MediaBoxParser.emptyCallback : this.overflowEntries.entrySet();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object put(Object key, Object value) {
        // Null keys are rejected before the cast and the comparisons.
        ErrorHandler2.requireNonNull(key);
        return putInternal((Comparable) key, value);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object remove(Object key) {
        checkMutable();
        Comparable comparable = (Comparable) key;
        int binarySearchInArray = binarySearchInArray(comparable);
        if (binarySearchInArray >= 0) {
            return removeArrayEntryAt(binarySearchInArray);
        }
        // Removing from the overflow moves nothing into the list, because the list is still full.
        if (this.overflowEntries.isEmpty()) {
            return null;
        }
        return this.overflowEntries.remove(comparable);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int size() {
        return this.entryList.size() + this.overflowEntries.size();
    }
}

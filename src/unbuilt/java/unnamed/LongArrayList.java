/*
 * Growable list of primitive longs backed by an array plus a separate live count. Slots at index
 * size and above are spare capacity and are ignored by equals, hashCode, indexOf and the bulk
 * copies. The List API works with boxed Long values, and each mutator checks ensureMutable before
 * changing anything. add, addAll, remove and removeRange also bump modCount; addLong and set do
 * not.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class LongArrayList extends ListMutability implements CapacityList, SizedList, RandomAccess {
    /**
     * Shared zero-length instance built with isMutable false, so mutators on it are rejected by
     * ensureMutable.
     */
    public static final LongArrayList EMPTY = new LongArrayList(new long[0], 0, false);
    public long[] elements;
    public int size;

    public LongArrayList(long[] elements, int size, boolean isMutable) {
        super(isMutable);
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final void add(int index, Object element) {
        // The cast runs before the mutability check, so a non-Long element throws
        // ClassCastException even on an immutable list.
        long value = (Long) element;
        this.ensureMutable();
        if (index >= 0) {
            int n7 = this.size;
            // index == size is allowed and appends; a negative index or one past size falls
            // through to the exception.
            if (index <= n7) {
                long[] longs = this.elements;
                if (n7 < longs.length) {
                    // When there is spare room, the tail shifts right by one in place. For
                    // example, with size 3 and index 1, slots 1 and 2 move to slots 2 and 3.
                    System.arraycopy(longs, index, longs, index + 1, n7 - index);
                } else {
                    // Capacity grows to size*3/2+1, so 4 becomes 7 and 0 becomes 1. A zero-length
                    // array therefore still grows.
                    long[] longs2 = new long[n7 * 3 / 2 + 1];
                    // When growing, the head and the tail are copied separately so that the gap at
                    // index is left open in the new array.
                    System.arraycopy(longs, 0, longs2, 0, index);
                    System.arraycopy(this.elements, index, longs2, index + 1, this.size - index);
                    this.elements = longs2;
                }
                this.elements[index] = value;
                ++this.size;
                ++this.modCount;
                return;
            }
        }
        throw new IndexOutOfBoundsException(MessageText.formatIndexMessage(index, this.size, "Index:", ", Size:"));
    }

    @Override
    public final boolean addAll(Collection collection) {
        this.ensureMutable();
        Charset charset = HashSupport.UTF_8;
        // The getClass call throws NullPointerException on a null collection before any work is
        // done.
        collection.getClass();
        if (!(collection instanceof LongArrayList)) {
            // Collections of any other type use the superclass's general addAll.
            return super.addAll(collection);
        }
        LongArrayList other = (LongArrayList) collection;
        int n6 = other.size;
        if (n6 == 0) {
            return false;
        }
        int n4 = this.size;
        // Guards against int overflow of the combined size before any array is allocated.
        if (Integer.MAX_VALUE - n4 < n6) {
            throw new OutOfMemoryError();
        }
        int newSize = n4 + n6;
        long[] longs = this.elements;
        if (newSize > longs.length) {
            // The array grows to exactly the combined size, with no extra headroom.
            this.elements = Arrays.copyOf(longs, newSize);
        }
        // Only the other list's live prefix is copied, not its spare capacity.
        System.arraycopy(other.elements, 0, this.elements, this.size, other.size);
        this.size = newSize;
        ++this.modCount;
        return true;
    }

    public final void addLong(long l2) {
        this.ensureMutable();
        int n4 = this.size;
        long[] longs = this.elements;
        // Grows only when the array is full, using the same size*3/2+1 rule as add.
        if (n4 == longs.length) {
            long[] longs2 = new long[n4 * 3 / 2 + 1];
            System.arraycopy(longs, 0, longs2, 0, n4);
            this.elements = longs2;
        }
        this.elements[this.size++] = l2;
    }

    @Override
    public final boolean contains(Object object) {
        return this.indexOf(object) != -1;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LongArrayList)) {
            // Lists of any other type are compared by the superclass's equals.
            return super.equals(object);
        }
        LongArrayList other = (LongArrayList) object;
        if (this.size != other.size) {
            return false;
        }
        long[] longs = other.elements;
        // Only the first size slots are compared, so two lists with different capacities but the
        // same contents are equal.
        for (int i2 = 0; i2 < this.size; ++i2) {
            if (this.elements[i2] != longs[i2]) {
                return false;
            }
        }
        return true;
    }

    public final void checkIndex(int n4) {
        if (n4 < 0 || n4 >= this.size) {
            throw new IndexOutOfBoundsException(MessageText.formatIndexMessage(n4, this.size, "Index:", ", Size:"));
        }
    }

    @Override
    public final Object get(int n4) {
        this.checkIndex(n4);
        return this.elements[n4];
    }

    @Override
    public final IndexedList slice(int n4) {
        // The requested capacity must be at least the current size. slice(5) on a 3-element list
        // returns a mutable copy with 5 slots and 3 live elements.
        if (n4 < this.size) {
            throw new IllegalArgumentException();
        }
        return new LongArrayList(Arrays.copyOf(this.elements, n4), this.size, true);
    }

    @Override
    public final int hashCode() {
        int n5 = 1;
        for (int i2 = 0; i2 < this.size; ++i2) {
            // This follows the 31-multiplier List hashCode scheme, with each element hashed by
            // HashSupport.hashLong.
            n5 = n5 * 31 + HashSupport.hashLong(this.elements[i2]);
        }
        return n5;
    }

    @Override
    public final int indexOf(Object object) {
        // null and other boxed types never match: Integer 5 is not found even when the Long value
        // 5 is present.
        if (!(object instanceof Long)) {
            return -1;
        }
        long l2 = (Long) object;
        int n4 = this.size;
        for (int n5 = 0; n5 < n4; ++n5) {
            if (this.elements[n5] == l2) {
                return n5;
            }
        }
        return -1;
    }

    @Override
    public final Object remove(int n4) {
        this.ensureMutable();
        this.checkIndex(n4);
        long[] longs = this.elements;
        long l2 = longs[n4];
        int n5 = this.size;
        // Removing the last element needs no shift; only the size shrinks.
        if (n4 < n5 - 1) {
            System.arraycopy(longs, n4 + 1, longs, n4, n5 - n4 - 1);
        }
        --this.size;
        ++this.modCount;
        return l2;
    }

    @Override
    public final void removeRange(int n4, int n5) {
        this.ensureMutable();
        if (n5 < n4) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }
        long[] longs = this.elements;
        // Moves the tail starting at the end index down to the start index. For example,
        // removeRange(1, 3) on size 5 moves slots 3 and 4 to slots 1 and 2, leaving size 3.
        System.arraycopy(longs, n5, longs, n4, this.size - n5);
        this.size -= n5 - n4;
        ++this.modCount;
    }

    @Override
    public final Object set(int n4, Object l2) {
        // set replaces a value without changing size or modCount.
        long l5 = (Long) l2;
        this.ensureMutable();
        this.checkIndex(n4);
        long[] lArray = this.elements;
        long l4 = lArray[n4];
        lArray[n4] = l5;
        return l4;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(Object object) {
        // Appends through addLong, so a non-Long argument fails in the cast.
        this.addLong((Long) object);
        return true;
    }
}

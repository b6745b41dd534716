/*
 * A growable list of primitive longs stored in an array, where only the first size slots are live;
 * values are boxed and unboxed as Long at the List methods. Mutators first call the parent's
 * ensureMutable, then shift or copy the array, and most of them increment modCount. A single
 * insert grows the array to size*3/2+1, while a bulk add of another LongArrayList2 grows it to
 * exactly the combined size. EMPTY is a static zero-length instance that passes false for the
 * parent's flag; withCapacity passes true.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class LongArrayList2 extends AbstractProtoList
implements RandomAccess, TypedCallbackMarker, ProtoListMarker {
    public static final LongArrayList2 EMPTY = new LongArrayList2(new long[0], 0, false);
    /**
     * Capacity can exceed size. Slots at or past size hold stale values, and get, indexOf, equals
     * and hashCode never read them.
     */
    public long[] elements;
    public int size;

    public LongArrayList2(long[] lArray, int n, boolean bl) {
        super(bl);
        this.elements = lArray;
        this.size = n;
    }

    @Override
    public final void add(int n, Object object) {
        // Unboxing happens before ensureMutable, so a null or non-Long argument throws before the
        // mutability check runs.
        long l = ((Long)object).longValue();
        this.ensureMutable();
        // Valid insert positions run from 0 to size inclusive, and n == size appends.
        if (n >= 0) {
            int currentSize = this.size;
            if (n <= currentSize) {
                int n2 = n + 1;
                long[] lArray = this.elements;
                // With spare capacity, the tail shifts right in place. Otherwise a new array of
                // size*3/2+1 is filled around the gap; for example, a full array of size 4 becomes
                // capacity 7.
                if (currentSize < lArray.length) {
                    System.arraycopy(lArray, n, lArray, n2, currentSize - n);
                } else {
                    lArray = new long[currentSize * 3 / 2 + 1];
                    System.arraycopy(this.elements, 0, lArray, 0, n);
                    System.arraycopy(this.elements, n, lArray, n2, this.size - n);
                    this.elements = lArray;
                }
                this.elements[n] = l;
                ++this.size;
                ++this.modCount;
                return;
            }
        }
        throw new IndexOutOfBoundsException(MessageText.concatInts(n, this.size, "Index:", ", Size:"));
    }

    @Override
    public final boolean addAll(Collection object) {
        this.ensureMutable();
        Charset charset = ByteConstants.UTF_8;
        // getClass() here only forces a NullPointerException when the collection is null.
        object.getClass();
        // Collections of any other type go through the parent's addAll.
        if (!(object instanceof LongArrayList2)) {
            return super.addAll(object);
        }
        LongArrayList2 other = (LongArrayList2)object;
        int n = other.size;
        if (n == 0) {
            return false;
        }
        int n2 = this.size;
        // Rejects a combined size above Integer.MAX_VALUE before adding, so n + n2 cannot
        // overflow.
        if (0x7FFFFFFF - n2 < n) throw new OutOfMemoryError();
        n += n2;
        long[] lArray = this.elements;
        // Grows to exactly the needed length with no spare room. For example, adding 5 elements to
        // a list of size 3 with capacity 4 gives capacity 8.
        if (n > lArray.length) {
            this.elements = Arrays.copyOf(lArray, n);
        }
        System.arraycopy(other.elements, 0, this.elements, this.size, other.size);
        this.size = n;
        ++this.modCount;
        return true;
    }

    /**
     * Appends with no index check and no modCount change. Growth follows the size*3/2+1 rule, so
     * capacity 0 becomes 1 and capacity 10 becomes 16.
     */
    public final void append(long l) {
        this.ensureMutable();
        int n = this.size;
        long[] lArray = this.elements;
        if (n == lArray.length) {
            lArray = new long[n * 3 / 2 + 1];
            System.arraycopy(this.elements, 0, lArray, 0, n);
            this.elements = lArray;
        }
        lArray = this.elements;
        n = this.size;
        this.size = n + 1;
        lArray[n] = l;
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
        if (!(object instanceof LongArrayList2)) {
            return super.equals(object);
        }
        object = (LongArrayList2)object;
        // Lists of another type fall back to the parent's equals. Two LongArrayList2 instances are
        // equal when their sizes match and each live element matches in order; capacity is
        // ignored.
        if (this.size != ((LongArrayList2)object).size) {
            return false;
        }
        object = ((LongArrayList2)object).elements;
        for (int i = 0; i < this.size; ++i) {
            if (this.elements[i] == ((long[])object)[i]) continue;
            return false;
        }
        return true;
    }

    public final void checkIndex(int n) {
        // Valid read positions run from 0 to size - 1. Unlike add, this rejects size itself.
        if (n >= 0 && n < this.size) {
            return;
        }
        throw new IndexOutOfBoundsException(MessageText.concatInts(n, this.size, "Index:", ", Size:"));
    }

    @Override
    public final Object get(int n) {
        this.checkIndex(n);
        return this.elements[n];
    }

    @Override
    public final int hashCode() {
        // Uses the same 31-based fold as List.hashCode, with each element hashed like
        // Long.hashCode (l ^ l >>> 32). For example, [1] gives 1*31 + 1 = 32.
        int n = 1;
        for (int i = 0; i < this.size; ++i) {
            long l = this.elements[i];
            Charset charset = ByteConstants.UTF_8;
            n = n * 31 + (int)(l ^ l >>> 32);
        }
        return n;
    }

    @Override
    public final int indexOf(Object object) {
        // Non-Long arguments, including null and an Integer 5, are never found, even when a
        // matching 5L is stored.
        if (!(object instanceof Long)) {
            return -1;
        }
        long l = (Long)object;
        int n = this.size;
        for (int i = 0; i < n; ++i) {
            if (this.elements[i] != l) continue;
            return i;
        }
        return -1;
    }

    @Override
    public final Object remove(int n) {
        this.ensureMutable();
        this.checkIndex(n);
        long[] lArray = this.elements;
        long l = lArray[n];
        int n2 = this.size;
        // Removing the last element needs no shift, and the vacated slot keeps its old value
        // beyond size.
        if (n < n2 - 1) {
            System.arraycopy(lArray, n + 1, lArray, n, n2 - n - 1);
        }
        --this.size;
        ++this.modCount;
        return l;
    }

    @Override
    public final void removeRange(int n, int n2) {
        this.ensureMutable();
        // Apart from rejecting toIndex < fromIndex, bounds are left to System.arraycopy. For
        // example, size 6 with range 1..3 keeps elements 0, 3, 4 and 5, and size becomes 4.
        if (n2 >= n) {
            long[] lArray = this.elements;
            System.arraycopy(lArray, n2, lArray, n, this.size - n2);
            this.size -= n2 - n;
            ++this.modCount;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    @Override
    public final Object set(int n, Object object) {
        // Replaces the element in place and returns the old value boxed, without incrementing
        // modCount.
        long l = ((Long)object).longValue();
        this.ensureMutable();
        this.checkIndex(n);
        long[] lArray = this.elements;
        long l2 = lArray[n];
        lArray[n] = l;
        return l2;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final GrowableList withCapacity(int n) {
        // Returns a separate list with the requested capacity, the same size and the parent flag
        // set to true. A capacity below size throws.
        if (n >= this.size) {
            return new LongArrayList2(Arrays.copyOf(this.elements, n), this.size, true);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final boolean add(Object object) {
        // The cast to Long followed by unboxing throws on null. Otherwise the add always succeeds
        // and returns true.
        this.append((Long)object);
        return true;
    }
}

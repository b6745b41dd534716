/*
 * Array-backed random-access list whose size may be smaller than the array; slots past size are
 * spare capacity. Each mutator calls checkMutable before changing anything and bumps modCount
 * afterwards, set included. EMPTY is a shared zero-length instance marked not mutable.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectList extends MutableArrayList implements RandomAccess {
    public static final ObjectList EMPTY;

    public Object[] elements;
    public int size;

    /**
     * Takes the array as given; size must not exceed elements.length, and this is not checked.
     */
    public ObjectList(int size, Object[] elements) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final boolean add(Object e) {
        checkMutable();
        if (size == elements.length) {
            // Grows by half plus one: a full list of 4 gets capacity 7, and a zero-length array
            // gets 1, which the +1 guarantees.
            int newCapacity = (size * 3) / 2 + 1;
            elements = Arrays.copyOf(elements, newCapacity);
        }

        elements[size++] = e;
        modCount++;
        return true;
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return elements[index];
    }

    @Override
    public final ConstantsHelper headList(int minCapacity) {
        if (minCapacity < size) {
            throw new IllegalArgumentException();
        }
        Object[] newElements = Arrays.copyOf(elements, minCapacity);
        return new ObjectList(size, newElements);
    }

    @Override
    public final Object remove(int index) {
        checkMutable();
        checkIndex(index);
        Object oldValue = elements[index];

        if (index < size - 1) {
            // Shifts the tail left one slot; removing the last element needs no copy.
            System.arraycopy(elements, index + 1, elements, index, size - index - 1);
        }
        size--;
        modCount++;
        return oldValue;
    }

    @Override
    public final Object set(int index, Object element) {
        checkMutable();
        checkIndex(index);
        Object oldElement = elements[index];
        elements[index] = element;
        modCount++;
        return oldElement;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final void add(int index, Object element) {
        checkMutable();
        // index may equal size, which appends.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("Index:" + index + ", Size:" + size);
        }

        // With spare room the tail shifts right in place; when full, a grown array is filled
        // around a gap at index, so inserting at 1 into a full [a, b] gives capacity 4 holding [a,
        // _, b].
        if (size < elements.length) {
            // Shift elements to the right to make room
            System.arraycopy(elements, index, elements, index + 1, size - index);
        } else {
            // Resize the array
            Object[] newElementData = new Object[(size * 3) / 2 + 1];
            // Copy elements from the start up to the insertion point
            System.arraycopy(elements, 0, newElementData, 0, index);
            // Copy elements from the insertion point to the end
            System.arraycopy(elements, index, newElementData, index + 1, this.size - index);
            elements = newElementData;
        }

        elements[index] = element;
        size++;
        modCount++;
    }

    static {
        ObjectList objectList = new ObjectList(0, new Object[0]);
        EMPTY = objectList;
        objectList.isMutable = false;
    }
}

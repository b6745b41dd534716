/*
 * Read-only list backed by an array where logical index i maps to elements[2 * i + offset], so it
 * exposes every other slot; size comes from the stored length, not from the array.
 */
package unnamed;

/**
 * Immutable list view over every second element of an array, starting at an
 * offset.
 */
public final class ArraySliceList extends PackageSets {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public ArraySliceList(final int offset, final int size, final Object[] array) {
        this.elements = array;
        this.offset = offset;
        this.length = size;
    }

    @Override  // java.util.List
    public final Object get(final int size) {
        IndexChecks.checkIndex(size, this.length);

        // With offset 1, index 2 reads array slot 5; a null in that slot makes get throw
        // NullPointerException instead of returning it.
        Object obj = this.elements[2 * size + this.offset];

        if (obj == null) throw null;

        return obj;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }


    @Override  // java.util.Collection
    public final int size() {
        return this.length;
    }
}

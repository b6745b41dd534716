/*
 * A window of size elements within another immutable list, starting at offset. It shares the
 * delegate's backing array and moves every index by offset.
 */
package unnamed;

public final class SlicedList extends ImmutableListBase {

    public final ImmutableListBase delegate;
    public final transient int offset;
    public final transient int size;

    public SlicedList(ImmutableListBase delegate, int offset, int size) {
        this.delegate = delegate;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public final int getFromIndex() {
        return delegate.getFromIndex() + offset;
    }

    @Override
    public final int getToIndex() {
        // Example: with delegate start 5, offset 2 and size 3, the window covers backing indices 7
        // up to 10.
        return delegate.getFromIndex() + offset + size;
    }

    @Override
    public final Object[] backingArray() {
        return delegate.backingArray();
    }

    @Override
    public final Object get(int index) {
        // The index is checked against the window size, so index 3 throws when size is 3, even if
        // the delegate is longer.
        Utils.checkIndex(index, size);
        return delegate.get(index + offset);
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final ImmutableListBase subList(int fromIndex, int toIndex) {
        Utils.checkFromToIndex(fromIndex, toIndex, size);
        int base = offset;
        // The new slice is taken straight from the delegate, so views do not nest: range 1 to 2
        // with offset 2 becomes delegate.subList(3, 4).
        return delegate.subList(fromIndex + base, toIndex + base);
    }
}

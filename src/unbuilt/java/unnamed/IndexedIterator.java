/*
 * Iterates over either the bytes of a ByteStringValue or the elements of an IndexedSequence,
 * walking positions from 0 up to the size read at construction. The kind field picks which
 * accessor next calls, and remove is not supported.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IndexedIterator implements Iterator {
    public int index;
    // 0 iterates a ByteStringValue, 1 an IndexedSequence.
    public final int kind;
    /**
     * Read only once, so a source that grows or shrinks later is still walked over its original
     * length.
     */
    public final int size;
    public final Object source;

    public IndexedIterator(IndexedSequence collection) {
        this.kind = 1;
        this.source = collection;
        this.index = 0;
        this.size = collection.length();
    }

    public IndexedIterator(ByteStringValue bytes) {
        this.kind = 0;
        this.source = bytes;
        this.index = 0;
        this.size = bytes.size();
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.index < this.size;
            default:
                return this.index < this.size;
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0: {
                // Example: with size 3, the calls return positions 0, 1 and 2, and a fourth call
                // throws NoSuchElementException without advancing.
                int current = this.index;
                if (current >= this.size) {
                    throw new NoSuchElementException();
                }
                this.index = current + 1;
                return ((ByteStringValue) this.source).byteAt(current);
            }
            default: {
                int current = this.index;
                if (current >= this.size) {
                    throw new NoSuchElementException();
                }
                this.index = current + 1;
                // Shares the bounds check and advance with the byte case; only the accessor
                // differs.
                return ((IndexedSequence) this.source).elementAt(current);
            }
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                break;
            default:
                break;
        }
        // Both kinds reach this throw, because the switch changes nothing.
        throw new UnsupportedOperationException();
    }
}

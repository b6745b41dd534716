/*
 * Walks the bytes of a rope string leaf by leaf. ProtoLeafIterator yields the leaves, and each
 * leaf is read through its own ByteDataIterator. currentIterator becomes null once the leaves run
 * out, and that null is all hasNext checks.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class ChainedByteIterator extends ListBase {
    public final ProtoLeafIterator outerIterator;
    public ListBase currentIterator;

    public ChainedByteIterator(RopeByteString rope) {
        super(3);
        this.outerIterator = new ProtoLeafIterator(rope);
        this.currentIterator = this.nextChunk();
    }

    public final ByteDataIterator nextChunk() {
        if (this.outerIterator.hasNext()) {
            ByteData next = this.outerIterator.nextLeaf();
            return new ByteDataIterator(next);
        } else {
            return null;
        }
    }

    @Override
    public final boolean hasNext() {
        return this.currentIterator != null;
    }

    @Override
    public final byte nextByte() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        byte result = this.currentIterator.nextByte();
        // Moving to the next leaf right after draining this one keeps hasNext a plain null check.
        if (!this.currentIterator.hasNext()) {
            this.currentIterator = this.nextChunk();
        }
        return result;
    }
}

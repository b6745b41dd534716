/*
 * Linked segment of a semaphore structure, holding SEGMENT_SIZE atomic cells. onRelease stores the
 * RELEASED marker in one cell and then calls retainIncrement on the node. toString shows the
 * segment's offset as its id, along with its identity hash.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends ReferenceCountedNode {
    public final AtomicReferenceArray cells = new AtomicReferenceArray(SemaphoreSegmentFunctions.SEGMENT_SIZE);

    public SemaphoreSegment(long j, SemaphoreSegment semaphoreSegment, int i) {
        super(j, semaphoreSegment, i);
    }

    @Override
    public final int getLimit() {
        // The limit equals the length of the cell array.
        return SemaphoreSegmentFunctions.SEGMENT_SIZE;
    }

    @Override
    public final void onRelease(int i, CoroutineContext coroutineContext) {
        PrefixType prefixType = SemaphoreSegmentFunctions.RELEASED;
        // The cell is marked before the node's count changes, so anything that sees the new count
        // also sees the marker.
        this.cells.set(i, prefixType);
        retainIncrement();
    }

    @Override
    public final String toString() {
        return "SemaphoreSegment[id=" + this.offset + ", hashCode=" + hashCode() + ']';
    }
}

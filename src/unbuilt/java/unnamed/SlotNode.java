/*
 * One fixed-size segment of a SegmentedQueue, pairing each slot's element with its state in one
 * AtomicReferenceArray. casSlot, getSlot and setSlotValue work on the state cells, and lazySetSlot
 * on the element cells. onRelease turns a waiting slot into an interrupted marker for its half,
 * clears the element and hands it, for upper-half slots, to the queue's undelivered-element
 * handler. release reports cleared lower-half slots to the queue by global index and always bumps
 * the retain count.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

// Node in SegmentedQueue
public final class SlotNode extends ReferenceCountedNode {

    /**
     * Owning queue; used for cleanSlot and its undeliveredHandler.
     */
    public final SegmentedQueue pool;

    /**
     * Slot i keeps its element at index 2*i and its state at 2*i + 1, so the array holds 2 *
     * SEGMENT_SIZE cells.
     */
    public final AtomicReferenceArray slots;

    public SlotNode(long id, SlotNode slotNode, SegmentedQueue segmentedQueue, int i) {
        super(id, slotNode, i);
        this.pool = segmentedQueue;
        this.slots = new AtomicReferenceArray(QueueStates.SEGMENT_SIZE * 2);
    }

    @Override
    public final int getLimit() {
        return QueueStates.SEGMENT_SIZE;
    }

    /**
     * Loops while the state still equals expected, so it returns false only once another value has
     * taken the cell.
     */
    public final boolean casSlot(Object expected, int i, Object update) {
        AtomicReferenceArray s = this.slots;
        int index = (i * 2) + 1;
        while (!s.compareAndSet(index, expected, update)) {
            if (s.get(index) != expected) {
                return false;
            }
        }
        return true;
    }

    /**
     * lazySet writes the element without an immediate visibility fence; the state cell is the one
     * updated with CAS.
     */
    public final void lazySetSlot(int i, QueuedElement element) {
        this.slots.lazySet(i * 2, element);
    }

    /**
     * Indices at or above SEGMENT_SIZE name the upper half of the same slot; with a segment size
     * of 32, i = 35 means slot 3, upper half.
     */
    @Override
    public final void onRelease(int i, ExecutionContext context) {
        boolean upperHalf = i >= QueueStates.SEGMENT_SIZE;
        if (upperHalf) {
            i -= QueueStates.SEGMENT_SIZE;
        }
        // The element is read before the loop because lazySetSlot clears it before it is
        // dispatched.
        Object element = this.slots.get(i * 2);
        while (true) {
            Object slot = getSlot(i);
            if ((slot instanceof ResultListener2) || (slot instanceof SlotWaiter)) {
                // Only a successful CAS lets this thread finish the slot; on failure the loop
                // re-reads the state and tries again.
                if (casSlot(slot, i, upperHalf ? QueueStates.INTERRUPTED_HIGH : QueueStates.INTERRUPTED_LOW)) {
                    lazySetSlot(i, null);
                    // The queue is told about the cleared slot only for the lower half.
                    release(i, !upperHalf);
                    if (upperHalf) {
                        Nulls.checkNotNull(this.pool);
                        // A missing undeliveredHandler means the element is dropped without
                        // dispatch.
                        ResultContinuation2 resultContinuation = this.pool.undeliveredHandler;
                        if (resultContinuation != null) {
                            ResultWrapper2.dispatch(resultContinuation, element, context);
                        }
                        return;
                    }
                    return;
                }
            } else if (slot == QueueStates.INTERRUPTED_HIGH || slot == QueueStates.INTERRUPTED_LOW) {
                // Slot was already marked interrupted, so only the element is cleared and, in the
                // upper half, dispatched.
                lazySetSlot(i, null);
                if (upperHalf) {
                    Nulls.checkNotNull(this.pool);
                    ResultContinuation2 resultContinuation2 = this.pool.undeliveredHandler;
                    if (resultContinuation2 != null) {
                        ResultWrapper2.dispatch(resultContinuation2, element, context);
                        return;
                    }
                    return;
                }
                return;
            } else if (slot == QueueStates.RESUMING || slot == QueueStates.EXPANDING) {
                // Resuming and expanding are short-lived states, so the loop spins until the state
                // settles.
                continue;
            } else if (slot == QueueStates.DONE || slot == QueueStates.FAILED) {
                // Done, failed or closed slots need no cleanup.
                return;
            } else {
                if (slot == QueueStates.CLOSED) {
                    return;
                }
                // Any other state is rejected with IllegalStateException.
                throw new IllegalStateException(("unexpected state: " + slot).toString());
            }
        }
    }

    /**
     * Passes the global index offset * SEGMENT_SIZE + i, computed in long; offset 2 with size 32
     * and i = 3 gives 67.
     */
    public final void release(int i, boolean notifyQueue) {
        if (notifyQueue) {
            SegmentedQueue segmentedQueue = this.pool;
            Nulls.checkNotNull(segmentedQueue);
            long segmentSize = QueueStates.SEGMENT_SIZE;
            segmentedQueue.cleanSlot(this.offset * segmentSize + i);
        }
        // The retain count rises whether or not the queue was notified.
        retainIncrement();
    }

    /**
     * Reads the state cell at 2*i + 1, not the element.
     */
    public final Object getSlot(int i) {
        return this.slots.get((i * 2) + 1);
    }

    public final void setSlotValue(int i, Object value) {
        this.slots.set((i * 2) + 1, value);
    }
}

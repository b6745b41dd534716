/*
 * Lock-free ring-buffer segment for producers and one or more consumers; every change to head,
 * tail and flags is a compare-and-set on the single _state long. Head and tail are logical
 * counters wrapping at 2^30, and index & mask picks the slot. allocateNext freezes a segment and
 * links a successor of twice the capacity through _next. addLast and the single-consumer path of
 * removeFirstOrNull follow that chain when they meet the frozen bit mid-operation. addLast returns
 * 0 when added, 1 when full or frozen and 2 when closed.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/*
 * State layout: bits 0-29 hold the head index, bits 30-59 the tail index,
 * bit 60 marks the queue as frozen and bit 61 as closed.
 */
public final class ConcurrentQueue {
    public static final AtomicReferenceFieldUpdater nextUpdater = AtomicReferenceFieldUpdater.newUpdater(ConcurrentQueue.class, Object.class, "_next");
    public static final AtomicLongFieldUpdater stateUpdater = AtomicLongFieldUpdater.newUpdater(ConcurrentQueue.class, "_state");
    public static final QueueSymbol removeFrozen = new QueueSymbol("REMOVE_FROZEN", 3);
    private volatile Object _next;
    private volatile long _state;
    public final int capacity;
    public final AtomicReferenceArray array;
    public final int mask;
    public final boolean singleConsumer;

    /**
     * n must be a power of two not above 2^30: n=8 gives mask 7, 7&8=0, and passes; n=6 gives mask
     * 5, 5&6=4, and throws.
     */
    public ConcurrentQueue(int n, boolean singleConsumer) {
        this.capacity = n;
        this.singleConsumer = singleConsumer;
        int mask = n - 1;
        this.mask = mask;
        this.array = new AtomicReferenceArray(n);
        if (!(mask <= 1073741823)) {
            throw new IllegalStateException("Check failed.".toString());
        }
        if (!((mask & n) == 0)) {
            throw new IllegalStateException("Check failed.".toString());
        }
    }

    /**
     * Sets the frozen bit first so this segment's indices stop moving. Unless a successor is
     * already linked, it then copies slots head..tail-1 into a double-size queue at the same
     * logical indices. A still-null slot, reserved but not yet written, becomes a FrozenSlot
     * naming its index so its producer can fill it in the copy.
     */
    public final ConcurrentQueue allocateNext() {
        while (true) {
            long state = stateUpdater.get(this);
            if ((state & 1152921504606846976L) == 0) {
                long frozenState = state | 1152921504606846976L;
                if (!stateUpdater.compareAndSet(this, state, frozenState)) {
                    continue;
                }
                state = frozenState;
            }
            while (true) {
                AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = nextUpdater;
                ConcurrentQueue next = (ConcurrentQueue) atomicReferenceFieldUpdater.get(this);
                if (next != null) {
                    return next;
                }
                ConcurrentQueue newQueue = new ConcurrentQueue(this.capacity * 2, this.singleConsumer);
                int head = (int) (1073741823 & state);
                int tail = (int) ((1152921503533105152L & state) >> 30);
                while (true) {
                    if ((this.mask & head) == (this.mask & tail)) {
                        break;
                    }
                    Object slot = this.array.get(this.mask & head);
                    if (slot == null) {
                        slot = new FrozenSlot(head);
                    }
                    newQueue.array.set(newQueue.mask & head, slot);
                    head++;
                }
                // The copy keeps head, tail and the closed bit but not the frozen bit; if the link
                // CAS loses, the loop ends once _next is set and the winner is returned instead.
                stateUpdater.set(newQueue, state & 0xefffffffffffffffL);
                do {
                    if (atomicReferenceFieldUpdater.compareAndSet(this, null, newQueue)) {
                        break;
                    }
                } while (atomicReferenceFieldUpdater.get(this) == null);
            }
        }
    }

    /**
     * True if the closed bit was already set or is set now; false, leaving it unset, if the
     * segment is frozen.
     */
    public final boolean close() {
        while (true) {
            AtomicLongFieldUpdater atomicLongFieldUpdater = stateUpdater;
            long state = atomicLongFieldUpdater.get(this);
            if ((state & 2305843009213693952L) != 0) {
                return true;
            }
            if ((state & 1152921504606846976L) != 0) {
                return false;
            }
            if (atomicLongFieldUpdater.compareAndSet(this, state, state | 2305843009213693952L)) {
                return true;
            }
        }
    }

    /**
     * Reserves a slot by a CAS that bumps tail modulo 2^30 while keeping head and flags, then
     * writes the element. Full means tail+2 meets head, so capacity 8 with head 0 refuses at tail
     * 6.
     */
    public final int addLast(Object obj) {
        while (true) {
            AtomicLongFieldUpdater atomicLongFieldUpdater = stateUpdater;
            long state = atomicLongFieldUpdater.get(this);
            if ((state & 3458764513820540928L) != 0) {
                return (2305843009213693952L & state) != 0 ? 2 : 1;
            }
            int head = (int) (1073741823 & state);
            int tail = (int) ((1152921503533105152L & state) >> 30);
            int mask = this.mask;
            if (((tail + 2) & mask) == (head & mask)) {
                return 1;
            }
            AtomicReferenceArray atomicReferenceArray = this.array;
            // With several consumers a non-null tail slot means a consumer advanced head but has
            // not cleared it yet; segments of 1024 or more that are at most half full spin, others
            // report full.
            if (!this.singleConsumer && atomicReferenceArray.get(tail & mask) != null) {
                int capacity = this.capacity;
                if (capacity >= 1024 && ((tail - head) & 1073741823) <= (capacity >> 1)) {
                    continue;
                }
                return 1;
            }
            if (atomicLongFieldUpdater.compareAndSet(this, state, (0xf00000003fffffffL & state) | ((long) ((tail + 1) & 1073741823) << 30))) {
                atomicReferenceArray.set(tail & mask, obj);
                ConcurrentQueue concurrentQueue = this;
                // A freeze between reservation and write may have copied this slot as a
                // FrozenSlot; the element is written into each successor holding that FrozenSlot
                // for this tail, walking on while the successor is frozen too.
                while ((atomicLongFieldUpdater.get(concurrentQueue) & 1152921504606846976L) != 0) {
                    concurrentQueue = concurrentQueue.allocateNext();
                    AtomicReferenceArray array = concurrentQueue.array;
                    int index = concurrentQueue.mask & tail;
                    Object o = array.get(index);
                    if ((o instanceof FrozenSlot) && ((FrozenSlot) o).index == tail) {
                        array.set(index, obj);
                    } else {
                        concurrentQueue = null;
                    }
                    if (concurrentQueue == null) {
                        break;
                    }
                }
                return 0;
            }
        }
    }

    /**
     * Returns null when empty, at a FrozenSlot, or, with a single consumer, at a reserved but
     * unwritten slot, which several consumers retry instead; the slot is cleared only after the
     * head CAS wins.
     */
    public final Object removeFirstOrNull() {
        while (true) {
            long state = stateUpdater.get(this);
            if ((state & 1152921504606846976L) != 0) {
                return removeFrozen;
            }
            int head = (int) (1073741823 & state);
            int headIndex = head & this.mask;
            int tail = (int) ((state & 1152921503533105152L) >> 30);
            if ((tail & this.mask) == headIndex) {
                return null;
            }
            Object element = this.array.get(headIndex);
            if (element == null) {
                if (this.singleConsumer) {
                    return null;
                }
                continue;
            }
            if (element instanceof FrozenSlot) {
                return null;
            }
            long newHead = (head + 1) & 1073741823;
            if (stateUpdater.compareAndSet(this, state, (state & ~1073741823L) | newHead)) {
                this.array.set(headIndex, null);
                return element;
            }
            // Only a single consumer moves head, so a lost CAS means a producer or a freeze
            // changed the state; the element stays taken and the head advance is reapplied on this
            // segment or its successors.
            if (this.singleConsumer) {
                ConcurrentQueue queue = this;
                while (true) {
                    long current = stateUpdater.get(queue);
                    int currentHead = (int) (current & 1073741823L);
                    if ((current & 1152921504606846976L) != 0) {
                        queue = queue.allocateNext();
                    } else {
                        if (!stateUpdater.compareAndSet(queue, current, (current & ~1073741823L) | newHead)) {
                            continue;
                        }
                        queue.array.set(queue.mask & currentHead, null);
                        queue = null;
                    }
                    if (queue == null) {
                        return element;
                    }
                }
            }
        }
    }
}

/*
 * Performs atomic field operations on waiter nodes and future objects through reflective field
 * updaters handed in at construction. The five updaters target the thread, next, waiters, value
 * and listeners fields, and each override uses the matching one. The two setters perform ordered
 * lazy writes. Each compare-and-set method reports whether its swap succeeded.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicFieldUpdaterHelper extends KeyFactory {
    public final AtomicReferenceFieldUpdater thread;
    public final AtomicReferenceFieldUpdater next;
    public final AtomicReferenceFieldUpdater waiters;
    public final AtomicReferenceFieldUpdater value;
    public final AtomicReferenceFieldUpdater listeners;
    public AtomicFieldUpdaterHelper(AtomicReferenceFieldUpdater thread, AtomicReferenceFieldUpdater next, AtomicReferenceFieldUpdater waiters, AtomicReferenceFieldUpdater value, AtomicReferenceFieldUpdater listeners) {
        // The superclass receives 7; its meaning is defined by KeyFactory.
        super(7);
        this.thread = thread;
        this.next = next;
        this.waiters = waiters;
        this.value = value;
        this.listeners = listeners;
    }

    @Override
    public final void setNext(Waiter receiver, Waiter newNext) {
        // lazySet is an ordered write that need not be visible to other threads immediately, which
        // is cheaper than a volatile set.
        this.next.lazySet(receiver, newNext);
    }

    @Override
    public final void setThread(Waiter receiver, Thread newThread) {
        this.thread.lazySet(receiver, newThread);
    }

    @Override
    public final boolean casValue(Future2 receiver, CallbackNode expect, CallbackNode newValue) {

        AtomicReferenceFieldUpdater valueField;
        // The loop exits with false only once the field holds something other than expect, so a
        // failed swap is retried while expect is still present.
        do {
            valueField = this.value;
            if (valueField.compareAndSet(receiver, expect, newValue))
                return true;
        } while (valueField.get(receiver) == expect);
        return false;
    }

    @Override
    public final boolean casListeners(Future2 receiver, Object expect, Object newListeners) {

        AtomicReferenceFieldUpdater listenersField;
        // Same retry rule as casValue, applied to the listeners field.
        do {
            listenersField = this.listeners;
            if (listenersField.compareAndSet(receiver, expect, newListeners))
                return true;
        } while (listenersField.get(receiver) == expect);

        return false;
    }

    @Override
    public final boolean casWaiters(Future2 receiver, Waiter expect, Waiter newWaiters) {

        AtomicReferenceFieldUpdater waitersField;
        // Same retry rule as casValue, applied to the waiters stack head.
        do {
            waitersField = this.waiters;
            if (waitersField.compareAndSet(receiver, expect, newWaiters))
                return true;
        } while (waitersField.get(receiver) == expect);

        return false;
    }
}

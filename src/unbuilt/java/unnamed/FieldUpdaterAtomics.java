/*
 * Implements atomic operations on StateHolder and Waiter objects through five reflection-based
 * field updaters supplied by the caller. Three compare-and-set methods each target one field of a
 * StateHolder and report whether they won. Two set methods write a Waiter's next link and thread
 * with lazySet, an ordered write that other threads may see later rather than at once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FieldUpdaterAtomics extends ResourceUtils {
    public final AtomicReferenceFieldUpdater waiterUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;
    public final AtomicReferenceFieldUpdater ownerUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    public FieldUpdaterAtomics(AtomicReferenceFieldUpdater waiterUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater stateUpdater, AtomicReferenceFieldUpdater ownerUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        this.waiterUpdater = waiterUpdater;
        this.nextUpdater = nextUpdater;
        this.stateUpdater = stateUpdater;
        this.ownerUpdater = ownerUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final boolean validateCandidate(StateHolder task, Waiter expectWaiter, Waiter updateWaiter) {
        AtomicReferenceFieldUpdater stateUpdater = this.stateUpdater;
        // The loop retries only while the field still holds expectWaiter, compared by reference.
        // It returns false once a different value is there, so the caller learns that another
        // thread changed it first.
        while (true) {
            if (stateUpdater.compareAndSet(task, expectWaiter, updateWaiter)) {
                return true;
            }
            if (stateUpdater.get(task) != expectWaiter) {
                return false;
            }
        }
    }

    @Override
    public final boolean mergeTask(StateHolder task, TaskNode expectProto, TaskNode updateProto) {
        // Same retry rule as validateCandidate, here on the TaskNode held in the owner field.
        AtomicReferenceFieldUpdater ownerUpdater = this.ownerUpdater;
        while (true) {
            if (ownerUpdater.compareAndSet(task, expectProto, updateProto)) {
                return true;
            }
            if (ownerUpdater.get(task) != expectProto) {
                return false;
            }
        }
    }

    @Override
    public final void publishState(Waiter waiter, Waiter updateNext) {
        this.nextUpdater.lazySet(waiter, updateNext);
    }

    @Override
    public final void onFrameInterrupted(Waiter waiter, Thread updateThread) {
        this.waiterUpdater.lazySet(waiter, updateThread);
    }

    @Override
    public final boolean areEntriesEqual(StateHolder task, Object expectValue, Object updateValue) {
        // This swaps the value field with the same retry rule, comparing by reference, not by
        // equals.
        AtomicReferenceFieldUpdater valueUpdater = this.valueUpdater;
        while (true) {
            if (valueUpdater.compareAndSet(task, expectValue, updateValue)) {
                return true;
            }
            if (valueUpdater.get(task) != expectValue) {
                return false;
            }
        }
    }
}

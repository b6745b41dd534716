/*
 * Implements Checks with two field updaters over AggregateStateBase. The reference updater stores
 * a Set<Throwable> into a field only while that field is null. The integer updater atomically
 * decrements a counter.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicFieldAccessor extends Checks {

  public final AtomicReferenceFieldUpdater<AggregateStateBase, Set<Throwable>> referenceUpdater;
  public final AtomicIntegerFieldUpdater<AggregateStateBase> countUpdater;

  public AtomicFieldAccessor(
      AtomicReferenceFieldUpdater<AggregateStateBase, Set<Throwable>> referenceUpdater, AtomicIntegerFieldUpdater<AggregateStateBase> countUpdater) {
    this.referenceUpdater = referenceUpdater;
    this.countUpdater = countUpdater;
  }

  @Override
  public void casChildren(
      AggregateStateBase refHolder, Set expect) {
    // The loop ends when this call stores expect, or when the field is already non-null; a set
    // stored first by another thread stays in place.
    do {
      if (referenceUpdater.compareAndSet(refHolder, null, expect)) {
        break;
      }
      // retry while the compare-and-set fails and the field is still null
    } while (referenceUpdater.get(refHolder) == null);
  }

  @Override
  public int decrementCount(
      AggregateStateBase state) {
    // Returns the counter's value after the decrement, so a count of 1 yields 0.
    return countUpdater.decrementAndGet(state);
  }
}

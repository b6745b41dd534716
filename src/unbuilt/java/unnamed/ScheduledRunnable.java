/*
 * Holds a ListenableTask and a DescriptorResult and resolves that value into the task when it
 * runs, doing nothing if the task has moved on.
 */
package unnamed;

public final class ScheduledRunnable implements Runnable {
        // Completes the owner with the resolved value if this runnable is still the pending one.
        @Override
        public final void run() {

            if (this.owner.runnable == this) {
                final DescriptorResult value = this.value;
                final ListenableTask owner = this.owner;
                final Object resolved = ListenableTask.resolve(value);
                // The compare-and-set expects this runnable as the task's current value, so it
                // succeeds for only one caller. If another path replaced it after the identity
                // check above, completion is skipped.
                if (ListenableTask.updater.compareAndSet(owner, this, resolved)) {
                    ListenableTask.complete(this.owner, false);
                }
            }
        }

        public final ListenableTask owner;
        public final DescriptorResult value;

        public ScheduledRunnable(final ListenableTask frameExecutor, final DescriptorResult hitStart) {
            this.owner = frameExecutor;
            this.value = hitStart;

        }}

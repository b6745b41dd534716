/*
 * Runnable wrapper that runs the task held in a shared AtomicReference at most once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class RunOnceRunnable implements Runnable {
    public final AtomicReference task;

    public RunOnceRunnable(AtomicReference task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // getAndSet(null) claims the task atomically, so repeated or concurrent runs find null and
        // do nothing.
        Runnable runnable = (Runnable) this.task.getAndSet(null);
        if (runnable != null) {
            runnable.run();
        }
    }
}

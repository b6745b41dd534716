/*
 * Keeps a queue of futures, each made by submitting the same Callable to an executor, so that
 * acquire can hand out work already started.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingDeque;

public final class PrewarmedPool {
    public final Callable factory;
    public final LightExecutor creator;
    public final LinkedBlockingDeque readyQueue = new LinkedBlockingDeque();

    public PrewarmedPool(WarmupTask warmupTask, Executor2 executor2) {
        this.factory = warmupTask;
        this.creator = executor2;
    }

    /**
     * Submits only the shortfall: with one queued and a target of 3, two tasks are added. A target
     * at or below the queue size adds none.
     */
    public final synchronized void fillTo(int i2) {
        int size = i2 - this.readyQueue.size();
        for (int i3 = 0; i3 < size; i3++) {
            this.readyQueue.add(((Executor2) this.creator).submit(this.factory));
        }
    }

    /**
     * Tops the queue up to one first, so poll does not return null, then removes the oldest
     * future.
     */
    public final synchronized ListenableFuture acquire() {
        fillTo(1);
        return (ListenableFuture) this.readyQueue.poll();
    }
}

/*
 * A coroutine completion that wakes a thread waiting on the result by unparking it when signalled
 * from another thread.
 */
package unnamed;

import java.util.concurrent.locks.LockSupport;

public final class ThreadUnparkCallback extends AbstractCoroutine {

    public final Thread thread;
    public final LoopHandle owner;

    public ThreadUnparkCallback(CoroutineContext context, Thread thread, LoopHandle owner) {
        super(context, true);
        this.thread = thread;
        this.owner = owner;
    }

    @Override
    public final void signal(Object state) {
        Thread current = Thread.currentThread();

        Thread target = thread;
        // Wake the waiting thread unless completion happens on it
        if (!ArgChecks.isSameThread(current, target)) {
            // If the target is not parked yet, its next park returns at once, so an early signal
            // still releases it.
            LockSupport.unpark(target);
        }
    }
}

/*
 * Pairs an executor with the callback to run on it, both fixed at construction.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorCallbackPair {

    public final Executor executor;

    public final ListenerCallback callback;

    public ExecutorCallbackPair(ExecutorProvider executor, ListenerCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }


}

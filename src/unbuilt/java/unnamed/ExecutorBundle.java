/*
 * Immutable holder grouping an executor with a listener and a callback; the constructor takes
 * listener before callback.
 */
package unnamed;

import java.util.concurrent.Executor;

final public class ExecutorBundle {
    public final Executor executor;
    public final ViewStateTracker callback;
    public final ResultHandler listener;

    public ExecutorBundle(Executor executor, ResultHandler listener, ViewStateTracker callback) {
        this.executor = executor;
        this.callback = callback;
        this.listener = listener;
    }
}

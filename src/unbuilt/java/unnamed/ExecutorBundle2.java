/*
 * Groups an executor, timer, event logger and data store in one immutable holder; the constructor
 * order differs from the field order.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorBundle2 {
    public final TaskTimer timer;
    public final Executor executor;
    public final DataStore store;
    public final EventLogger logger;

    public ExecutorBundle2(Executor executor, TaskTimer timer, EventLogger logger, DataStore store) {
        this.executor = executor;
        this.timer = timer;
        this.logger = logger;
        this.store = store;
    }
}

/*
 * Keeps one SingleThreadExecutor in a final field typed only as an Executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorHolder {
    public final Executor executor;

    public ExecutorHolder(SingleThreadExecutor executor) {
        this.executor = executor;
    }
}

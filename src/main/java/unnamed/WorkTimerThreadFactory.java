/*
 * Makes threads through the default executor thread factory, naming each with a running count so
 * they read ...-thread-0, ...-thread-1 and onward.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class WorkTimerThreadFactory implements ThreadFactory {
    public int threadCount = 0;

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = Executors.defaultThreadFactory().newThread(runnable);
        thread.setName("WorkManager-WorkTimer-thread-" + threadCount);
        // The count is raised after naming, so the first thread gets 0.
        ++this.threadCount;
        return thread;
    }
}

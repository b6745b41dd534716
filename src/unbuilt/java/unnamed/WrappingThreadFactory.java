/*
 * Thread factory that returns each runnable inside a new ThreadWrapperRunnable, which is itself a
 * Thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class WrappingThreadFactory implements ThreadFactory {
    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return new ThreadWrapperRunnable(runnable);
    }
}

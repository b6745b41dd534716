/*
 * Creates threads named with one of two fixed prefixes plus a running number; the constructor flag
 * picks the prefix once for the whole factory.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory3 implements ThreadFactory {
    public final AtomicInteger threadCount = new AtomicInteger(0);
    public final boolean useWmPrefix;

    public NamedThreadFactory3(boolean z) {
        this.useWmPrefix = z;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        String str;
        if (this.useWmPrefix) {
            str = "WM.task-";
        } else {
            str = "androidx.work-";
        }
        // The counter is bumped before naming, so the first thread gets suffix 1 (for example
        // WM.task-1), and concurrent calls still get distinct numbers.
        return new Thread(runnable, str + this.threadCount.incrementAndGet());
    }
}

package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory2 implements ThreadFactory {
    public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String namePrefix;
    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;
    /**
     * Shared by every thread this factory makes, so numbers are unique per factory and start at 0.
     */
    public final AtomicLong threadCount = new AtomicLong();

    /**
     * Creates a new {@link NamedThreadFactory2} with the given parameters.
     *
     * When the factory creates a new thread, the thread will be named with the given name prefix.
     * Every subsequent thread has an increasing number appended to this prefix.
     */
    public NamedThreadFactory2(String prefix, int priority, StrictMode.ThreadPolicy strictModePolicy) {
        this.namePrefix = prefix;
        this.priority = priority;
        this.threadPolicy = strictModePolicy;
    }

    /**
     * Constructs a new {@link Thread} using the provided {@link Runnable}.
     *
     * The thread will be named with the given {@code namePrefix} with an increasing counter appended.
     */
    @Override
    public final Thread newThread(Runnable runnable) {
        // Wrapping happens before the thread exists, so the default factory runs the wrapper
        // rather than the given runnable.
        TaskRunner2 newRunnable = new TaskRunner2(this, 2, runnable);
        Thread newThread = defaultFactory.newThread(newRunnable);
        long count = this.threadCount.getAndIncrement();
        Locale locale = Locale.ROOT;
        // getAndIncrement returns the old value, so the first thread is named prefix + " Thread
        // #0", the next "#1".
        newThread.setName(this.namePrefix + " Thread #" + count);
        return newThread;
    }
}

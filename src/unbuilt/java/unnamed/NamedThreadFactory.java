/*
 * Thread factory with two modes, fixed by the constructor used. Kind 0 wraps each task and names
 * threads from a supplied prefix and AtomicLong. Kind 1 delegates to the default factory and
 * numbers threads from 1 under a fixed prefix.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;
    /**
     * These fields are typed as Object and Number because their contents differ by kind; the casts
     * in newThread rely on kind matching the constructor that set them.
     */
    public final Object prefix;
    public final Number counter;

    public NamedThreadFactory(String str, AtomicLong atomicLong) {
        this.kind = 0;
        this.prefix = str;
        this.counter = atomicLong;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        switch (this.kind) {
            case 0: {
                Thread thread = Executors.defaultThreadFactory().newThread(new RunnableTask2(runnable));
                thread.setName((String) this.prefix + ((AtomicLong) this.counter).getAndIncrement());
                return thread;
            }
            default: {
                AtomicInteger threadCount = (AtomicInteger) this.counter;
                Thread thread = ((ThreadFactory) this.prefix).newThread(runnable);
                thread.setName("gads-" + threadCount.getAndIncrement());
                return thread;
            }
        }
    }

    public NamedThreadFactory() {
        this.kind = 1;
        this.prefix = Executors.defaultThreadFactory();
        this.counter = new AtomicInteger(1);
    }
}

/*
 * Creates shared executors once at class load, most wrapped in Executor2; the thread pools and the
 * scheduler take threads from a NamedThreadFactory with its own name.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class AppExecutors
{
    public static final Executor2 activeViewExecutor;
    public static final Executor2 backgroundExecutor;
    public static final Executor2 defaultExecutor;
    public static final Executor2 loaderExecutor;
    public static final Executor2 mainExecutor;
    public static final ScheduledExecutor scheduleExecutor;
    
    static {
        // SynchronousQueue holds no tasks, so a task that finds no idle thread starts a new one,
        // up to Integer.MAX_VALUE; extra threads exit after 10 seconds idle.
        defaultExecutor = new Executor2((Executor)new ThreadPoolExecutor(2, Integer.MAX_VALUE, 10L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new NamedThreadFactory("Default", 1)));
        final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(5, 5, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("Loader", 1));
        // With core timeout allowed, all five threads may exit after 10 seconds idle, and the
        // unbounded queue keeps the pool from growing past five.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        loaderExecutor = new Executor2((Executor)threadPoolExecutor);
        final ThreadPoolExecutor threadPoolExecutor2 = new ThreadPoolExecutor(1, 1, 10L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory("Activeview", 1));
        threadPoolExecutor2.allowCoreThreadTimeOut(true);
        activeViewExecutor = new Executor2((Executor)threadPoolExecutor2);
        scheduleExecutor = new ScheduledExecutor(new NamedThreadFactory("Schedule", 1));
        backgroundExecutor = new Executor2(new ExecutorAdapter(2));
        mainExecutor = new Executor2(SharedExecutor.INSTANCE);
    }
}

/*
 * Two shared executors with named threads, one growing on demand and one serial.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class Executors2 {

    /**
     * A SynchronousQueue holds no tasks, so a task that finds no idle thread gets a new one;
     * threads beyond the two core ones exit after 10 idle seconds.
     */
    public static final ThreadPoolExecutor DEFAULT_EXECUTOR = new ThreadPoolExecutor(2, 2147483647, 10L, TimeUnit.SECONDS, new SynchronousQueue(), new NamedThreadFactory("ClientDefault", 0));
    public static final ExecutorService SINGLE_EXECUTOR = Executors.newSingleThreadExecutor(new NamedThreadFactory("ClientSingle", 0));

}

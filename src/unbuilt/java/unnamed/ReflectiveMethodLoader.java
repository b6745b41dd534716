/*
 * Holds a class name, method name and parameter types for a reflective lookup, and starts work at
 * construction by submitting a LayoutRunnable to the given executor. method starts null and is
 * volatile so a value written by another thread is seen here; initLatch starts at one.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

public final class ReflectiveMethodLoader {
    public final TaskContext threadPoolHolder;
    public final String className;
    public final String methodName;
    public final Class[] parameterTypes;
    public volatile Method method = null;
    public final CountDownLatch initLatch;

    public ReflectiveMethodLoader(TaskContext threadPoolHolder, String className, String methodName, Class... parameterTypes) {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        this.initLatch = countDownLatch;
        this.threadPoolHolder = threadPoolHolder;
        this.className = className;
        this.methodName = methodName;
        this.parameterTypes = parameterTypes;
        // All fields are assigned before submission, and submitting to an executor makes those
        // writes visible to the task's thread.
        threadPoolHolder.executor.submit(new LayoutRunnable(this, 0));
    }
}

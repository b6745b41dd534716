/*
 * Callable that resolves a method by class and method name through the TaskContext, stores it in
 * method, and has the subclass run it via doInvoke. When the method is found and the call
 * completes, elapsed time in microseconds goes to the context's CrashReporter if one is set. If no
 * method is found, nothing runs and nothing is reported. Reflection exceptions end the call with
 * no report and are not rethrown.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

public abstract class TimedMethodTask implements Callable {
    public Method method;

    public final TaskContext registry;
    public final String className;
    public final String methodName;
    public final ClientProvider listener;
    public final int metricId;
    public final int category;

    public TimedMethodTask(
            TaskContext registry,
            String name,
            String methodName,
            ClientProvider listener,
            int metricId,
            int category) {
        this.category = category;
        this.registry = registry;
        this.className = name;
        this.methodName = methodName;
        this.listener = listener;
        this.metricId = metricId;
    }

    @Override
    public Object call() {
        this.invoke();
        return null;
    }

    public abstract void doInvoke() throws IllegalAccessException, InvocationTargetException;

    public void invoke() {
        TaskContext registry = this.registry;

        try {
            // Timing starts before the lookup, so the reported time includes findMethod.
            long bg = System.nanoTime();
            Method method = registry.findMethod(this.className, this.methodName);
            this.method = method;
            if (method != null) {
                this.doInvoke();

                CrashReporter crash = registry.reporter;
                if (crash != null) {
                    int metricId = this.metricId;
                    // Integer.MIN_VALUE as metricId turns reporting off for this task.
                    if (metricId != Integer.MIN_VALUE) {
                        // Converts nanoseconds to microseconds, e.g. 2,500,000 ns gives 2500.
                        long elapsed = (System.nanoTime() - bg) / 1_000;
                        crash.report(this.category, metricId, elapsed, null, null);
                    }
                }
            }
        } catch (IllegalAccessException | InvocationTargetException ignored) {
        }
    }
}

/*
 * Dispatches string tasks onto an executor, choosing one of two runnable types for each item. When
 * sampling passes and the dispatch flag is set, the item runs in a runnable that also receives the
 * scheduler. Otherwise a measurement task runs with only the string.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.Executor;

public final class TaskDispatcher {
    public final Context context;
    public final Executor executor;
    public final ListenerCallback scheduler;
    public final CuiPingTask store;

    public TaskDispatcher(Context context, Executor2 executor2, ListenerCallback listenerCallback, CuiPingTask cuiPingTask) {
        this.context = context;
        this.executor = executor2;
        this.scheduler = listenerCallback;
        this.store = cuiPingTask;
    }

    public final void dispatchAll(List list) {
        // Every element must be a String, and no scheduler is passed for batch items.
        for (String str : (List<String>) list) {
            dispatch(str, null);
        }
    }

    public final void dispatch(final String str, final AdRequestScheduler adRequestScheduler) {
        // isSampled is checked first, so the flag is read only on sampled calls.
        if (CuiPingTask.isSampled() && (Boolean) FlagRegistry.dispatchFlag.get()) {
            Executor executor = this.executor;
            TaskRunnable4 taskRunnable4 = new TaskRunnable4(this, str, adRequestScheduler, 19, false);
            executor.execute(taskRunnable4);
            return;
        }
        this.executor.execute(new MeasurementTask(this, 11, str));
    }
}

/*
 * Launches every registered provider task that is not on the skip list, attaching to each future a
 * timing listener that runs on the main executor and receives this scheduler, the task's own start
 * time and the task. All futures are then gathered into one combined future that runs on the
 * supplied executor. The skip list is read from the config flag on each call, so a changed flag
 * applies from the next run.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Starts all registered tasks, skipping the types listed in a comma-separated flag,
 * and combines their results.
 */
public final class BatchScheduler {
    public final Context context;
    public final Executor executor;
    public final Set<ProviderFactory7> tasks;
    public final AdRequestScheduler reporter;
    public final EventRecorder config;
    public long lastStartTime = 0L;
    public int count = 0;

    public BatchScheduler(
            Context context,
            Executor2 executor,
            Set<ProviderFactory7> tasks,
            AdRequestScheduler reporter,
            EventRecorder config) {
        this.context = context;
        this.executor = executor;
        this.tasks = tasks;
        this.reporter = reporter;
        this.config = config;
    }

    public final AsyncCallableFuture runAll(Object o) {
        MessageBuilder builder = CodecUtil.create(this.context, 8);
        builder.clearField();
        ArrayList<b60> arrayList = new ArrayList<b60>(this.tasks.size());
        List list = new ArrayList();
        Flag flag = ConfigKeys.SKIPPED_TASK_TYPES;
        ConfigManager configManager = ConfigManager.instance;
        // An empty flag leaves the skip list empty. Otherwise the entries are compared as strings
        // with each task's type: "3,7" skips types 3 and 7. The value is split on commas only, so
        // any spaces stay part of an entry.
        if (!((String) configManager.store.get(flag)).isEmpty()) {
            list = Arrays.asList(((String) configManager.store.get(flag)).split(","));
        }
        this.lastStartTime = SystemClock.elapsedRealtime();
        for (ProviderFactory7 task : tasks) {
            if (list.contains(String.valueOf(task.getType()))) continue;
            // Each task gets its own start time, taken just before create(). This is separate from
            // lastStartTime, which is set once for the whole batch.
            long startTime = SystemClock.elapsedRealtime();
            b60 future = task.create();
            future.if__2(new TaskTimingListener(this, startTime, task), AppExecutors.mainExecutor);
            arrayList.add(future);
        }
        ConstantsHelper combined = ConstantsHelper.combine(arrayList);
        IndexedTask combiner = new IndexedTask(14, arrayList, o, false);
        AsyncCallableFuture result = new AsyncCallableFuture(combined, true, this.executor, combiner);
        // The combined future is handed to the reporter only when sampling allows it, and it is
        // returned either way.
        if (CuiPingTask.isSampled()) {
            GeneralUtils.observeIfEnabled(result, this.reporter, builder, false);
        }
        return result;
    }
}

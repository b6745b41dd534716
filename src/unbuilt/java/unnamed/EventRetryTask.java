/*
 * Packs an owner, a payload, an extra value and a delay into one object with two roles, chosen by
 * the constructor used. With an EventUploader, it acts as GuardedWork: retryFailedEvents raises
 * the attempt count of the given events, records and deletes events with at least 16 attempts,
 * then enqueues a new attempt for the transport at now plus the delay. With a
 * DelegatingScheduledExecutor, schedule wraps a Runnable (variant 0) or a Callable (any other
 * variant) and hands it to the executor's scheduled delegate with the stored delay and unit.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 事件重试任务
 */
public final class EventRetryTask implements ScheduledTaskFactory, GuardedWork {
    public final int variant;
    public final Object payload, owner;
    public final Object extra;
    public final long delayMillis;

    public EventRetryTask(EventUploader uploader, Iterable iterable, TransportInfo transportInfo, long delay) {
        variant = 2;
        owner = uploader;
        payload = iterable;
        extra = transportInfo;
        delayMillis = delay;
    }

    /**
     * Variant 0 means the payload is a Runnable; any other value makes schedule treat the payload
     * as a Callable.
     */
    public EventRetryTask(DelegatingScheduledExecutor delegatingScheduledExecutor, Object callable, long delay, TimeUnit timeUnit, int i) {
        variant = i;
        owner = delegatingScheduledExecutor;
        payload = callable;
        delayMillis = delay;
        extra = timeUnit;
    }

    @Override
    public ScheduledFuture schedule(CallbackOwner callbackOwner) {
        switch (variant) {
            case 0:
                DelegatingScheduledExecutor delegatingScheduledExecutor = (DelegatingScheduledExecutor) owner;
                Runnable runnable = (Runnable) payload;
                ExecutorTask executorTask = new ExecutorTask(delegatingScheduledExecutor, runnable, callbackOwner, 1);
                return delegatingScheduledExecutor.scheduledDelegate.schedule(executorTask, delayMillis, (TimeUnit) extra);
            default:
                DelegatingScheduledExecutor delegatingScheduledExecutor2 = (DelegatingScheduledExecutor) owner;
                Callable callable = (Callable) payload;
                ExecutorCallable executorCallable = new ExecutorCallable(delegatingScheduledExecutor2, callable, callbackOwner);
                return delegatingScheduledExecutor2.scheduledDelegate.schedule(executorCallable, delayMillis, (TimeUnit) extra);
        }
    }

    @Override
    public Object retryFailedEvents() {
        EventUploader uploader = (EventUploader) owner;
        EventDatabase eventDatabase = (EventDatabase) uploader.helper;
        Iterable iterable = (Iterable) payload;
        // An empty iterable skips every database step, but a retry attempt is still enqueued
        // below.
        if (iterable.iterator().hasNext()) {
            String buildIdList = EventDatabase.buildIdList(iterable);
            String format = new StringBuilder(buildIdList.length() + 77).append("UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in ").append(buildIdList).toString();
            SQLiteDatabase writableDatabase = eventDatabase.getWritableDatabase();
            writableDatabase.beginTransaction();
            try {
                writableDatabase.compileStatement(format).execute();
                // Counts are taken per transport before the delete below, so each transport's
                // dropped events are reported as MAX_RETRIES_REACHED.
                Cursor rawQuery = writableDatabase.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null);
                try {
                    while (rawQuery.moveToNext()) {
                        int i = rawQuery.getInt(0);
                        String string = rawQuery.getString(1);
                        eventDatabase.markFailed(i, DropReason.MAX_RETRIES_REACHED, string);
                    }
                } finally {
                    rawQuery.close();
                }
                writableDatabase.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                writableDatabase.setTransactionSuccessful();
            } finally {
                // If any step throws before setTransactionSuccessful, endTransaction rolls back
                // the increment and the delete together.
                writableDatabase.endTransaction();
            }
        }
        // The next attempt time is the clock's now plus delayMillis; for example, now 1000 with a
        // delay of 500 gives 1500.
        ScheduledAttempt attempt = new ScheduledAttempt(uploader.clock.now() + delayMillis, (TransportInfo) extra);

        eventDatabase.enqueue(attempt);

        return null;
    }
}

/*
 * Runs one of many unrelated actions on target when executed, with kind choosing the action and
 * the type target is cast to. A runner built with a mismatched kind and target fails with
 * ClassCastException when run. The general constructor takes kind from its caller, while the three
 * others fix kinds 17, 22 and 27. Most cases make a single call. The longer ones cover remote
 * callbacks, a serial task queue, a timeout, stored ID expiry, backgrounding and upload setup.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.webkit.WebView;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.concurrent.Delayed;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs one of several tasks on {@code target}, selected by {@code kind}.
 */
public final class TaskRunner3 implements Runnable {
    public final int kind;
    /**
     * Not final because the timeout case clears it, so a second run of that runner finds null and
     * does nothing.
     */
    public Object target;

    public TaskRunner3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Finishes the adapter's current task while holding its lock, so it cannot interleave with
     * other code synchronized on that lock; a null task is skipped.
     */
    private final void releaseCollectorLock() {
        synchronized (((ExecutorListenerAdapter) this.target).lock) {
            Finishable finishable = (Finishable) ((ExecutorListenerAdapter) this.target).task;
            if (finishable != null) {
                finishable.finish();
            }
        }
    }

    /**
     * Logs the timeout while holding the collector's monitor; level 3 is passed unchanged.
     */
    private final void signalTimeout() {
        SignalCollector er = (SignalCollector) this.target;
        synchronized (er) {
            er.logMessage("Signal collection timeout.", 3);
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((CallbackHandler) this.target).dispatch();
                return;
            case 1:
                ((RemoteAdsServiceClient) this.target).disconnect();
                return;
            case 2:
                ((RemoteAdsServiceClient) this.target).disconnect();
                return;
            case 3:
                // Records how long the dispatcher ran, under its monitor; with startTime 5000 and
                // a clock reading of 5300, totalTime becomes 300 ms.
                Dispatcher3 dispatcher = (Dispatcher3) this.target;
                synchronized (dispatcher) {
                    // getClass() throws NullPointerException when monitor is null, so in that case
                    // the total is not written.
                    dispatcher.monitor.getClass();
                    dispatcher.totalTime = SystemClock.elapsedRealtime() - dispatcher.startTime;
                }
                return;
            case 4:
                ((ServiceBase) ((AdListener3) ((TaskOwner) ((AdLoaderWrapper) this.target).delegate).holder).value).reset();
                return;
            case 5:
                // A null listener means there is nothing to notify; a RemoteException from the
                // remote call is logged and swallowed, so the runner ends normally.
                AdServiceInterface errorListener = ((LightweightAdsErrorCallback) this.target).listener.listener;
                if (errorListener != null) {
                    try {
                        errorListener.setMode(1);
                        return;
                    } catch (RemoteException e) {
                        Log2.warn("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                } else {
                    return;
                }
            case 6:
                signalTimeout();
                return;
            case 7:
                AdServiceInterface errorListener2 = ((EmptyResult) this.target).listener;
                if (errorListener2 != null) {
                    try {
                        errorListener2.setMode(1);
                        return;
                    } catch (RemoteException e2) {
                        Log2.warn("Could not notify onAdFailedToLoad event.", e2);
                        return;
                    }
                } else {
                    return;
                }
            case 8:
                // Reports completion with an empty list, with the same null and remote-failure
                // handling as the cases above.
                BatchResultListener batchListener = ((NoOpMobileAdsSettings) this.target).listener;
                if (batchListener != null) {
                    try {
                        batchListener.onBatchReceived(Collections.emptyList());
                        return;
                    } catch (RemoteException e3) {
                        Log2.warn("Could not notify onComplete event.", e3);
                        return;
                    }
                } else {
                    return;
                }
            case 9:
                AdRequestHandler requestHandler = (AdRequestHandler) this.target;
                // getClass() throws NullPointerException on a null handler before the listener is
                // used; cases 10, 13 and 14 follow the same pattern with code 6.
                requestHandler.getClass();
                requestHandler.listener.accept(Preconditions.createAdCallback(6, null, null));
                return;
            case 10:
                AdSearchHandler searchHandler = (AdSearchHandler) this.target;
                searchHandler.getClass();
                searchHandler.listener.accept(Preconditions.createAdCallback(6, null, null));
                return;
            case 11:
                ((ServiceBase) this.target).reset();
                return;
            case 12:
                ConnectionCallback callback = (ConnectionCallback) this.target;
                // Unlike most cases, target may be null here, which skips the callback.
                if (callback != null) {
                    try {
                        callback.onStatus(1);
                        return;
                    } catch (RemoteException e4) {
                        Log2.error("#007 Could not call remote method.", e4);
                        return;
                    }
                } else {
                    return;
                }
            case 13:
                AdRequestHandler2 requestHandler2 = (AdRequestHandler2) this.target;
                requestHandler2.getClass();
                requestHandler2.listener.accept(Preconditions.createAdCallback(6, null, null));
                return;
            case 14:
                RewardedAdLoader rewardedLoader = (RewardedAdLoader) this.target;
                rewardedLoader.getClass();
                rewardedLoader.responseBuilder.accept(Preconditions.createAdCallback(6, null, null));
                return;
            case 15:
                ((RewardedAdListenerProxy) this.target).reset();
                return;
            case 16:
                MessageQueue messageQueue = (MessageQueue) this.target;
                // Drains the queue in order until it is empty, including any messages added while
                // earlier ones are dispatched.
                while (!messageQueue.messages.isEmpty()) {
                    messageQueue.handler.dispatch((BundleMap) messageQueue.messages.remove());
                }
                return;
            case 17:
                ((WebView) this.target).destroy();
                return;
            case 18:
                MultiHandler handler = ((ExecutorHolder) this.target).handler;
                handler.getClass();
                // Queues a reset task on the serial executor held by the handler's source.
                QueuedTask resetTask = new ResetTask(handler);
                AdListener3 serial = (AdListener3) handler.source;
                serial.getClass();
                resetTask.executor = serial;
                ArrayDeque queue = (ArrayDeque) serial.value;
                queue.add(resetTask);
                // Starts the head of the queue only when no task is active, so tasks run one at a
                // time; if one is active, the new task waits in the queue.
                if ((QueuedTask) serial.active == null) {
                    AsyncTask task = (QueuedTask) queue.poll();
                    serial.active = task;
                    if (task != null) {
                        task.executeOnExecutor((ThreadPoolExecutor) serial.executor);
                    }
                }
                return;
            case 19:
                // Each run creates a new logger and adapter and hands them to the latch.
                ClearcutLogger clearcutLogger = new ClearcutLogger();
                Log.d("GASS", "Clearcut logging disabled");
                ClearcutAdapter adapter = new ClearcutAdapter(clearcutLogger);
                ((Latch) this.target).setLogger(adapter);
                return;
            case 20:
                releaseCollectorLock();
                return;
            case 21:
                TimeoutTask timeoutTask = (TimeoutTask) this.target;
                // A null task or future means there is nothing to time out.
                if (timeoutTask != null) {
                    DescriptorResult future = timeoutTask.future;
                    if (future != null) {
                        // Clearing target first makes any later run of this runner a no-op.
                        this.target = null;
                        // If the future finished before the timeout fired, it is passed on as
                        // completed instead of failing.
                        if (future.isDone()) {
                            timeoutTask.complete(future);
                        } else {
                            try {
                                Delayed delayed = timeoutTask.timeoutDelay;
                                // The delay is taken and cleared so it is read only once.
                                timeoutTask.timeoutDelay = null;
                                String str = "Timed out";
                                String message;
                                try {
                                    if (delayed != null) {
                                        // getDelay is negative once the scheduled time has passed,
                                        // and its absolute value shows how late this run is. More
                                        // than 10 ms is reported, so a delay of -25 gives "Timed
                                        // out (timeout delayed by 25 ms after scheduled time)".
                                        long abs = Math.abs(delayed.getDelay(TimeUnit.MILLISECONDS));
                                        if (abs > 10) {
                                            str = "Timed out (timeout delayed by " + abs + " ms after scheduled time)";
                                        }
                                    }
                                    // If building this text throws, the catch fails the task with
                                    // the plain text and then rethrows.
                                    message = str + ": " + future.toString();
                                } catch (Throwable th) {
                                    timeoutTask.fail(new TimeoutFailure(str));
                                    throw th;
                                }
                                timeoutTask.fail(new TimeoutFailure(message));
                            } finally {
                                // Whatever happens above, the late future is cancelled with
                                // interruption allowed.
                                future.cancel(true);
                            }
                        }
                    }
                }
                return;
            case 22:
                ((UploadDispatcher) this.target).handler.flush();
                return;
            case 23:
                ((Clock2) this.target).tick();
                return;
            case 24:
                MixedTaskHandler handler2 = (MixedTaskHandler) this.target;
                // -1 is the default when no last-used time is stored, and in that case nothing is
                // cleared.
                long lastUsedTime = MixedTaskHandler.getAppSetIdPreferences((Context) handler2.payload).getLong("app_set_id_last_used_time", -1);
                // Adds a fixed offset to the last-used time; a stored 1000 gives an expiry of
                // 33696001000 ms.
                long expiryTime = lastUsedTime != -1 ? 33696000000L + lastUsedTime : -1;
                // Clearing happens only once the current wall-clock time is past the expiry.
                if (expiryTime != -1 && System.currentTimeMillis() > expiryTime) {
                    Context context = (Context) handler2.payload;
                    // Removes the ID first, then its timestamp from the app_set_id_storage
                    // preferences. Each failed commit is logged with the package name, and the
                    // second removal is attempted even if the first fails.
                    if (!MixedTaskHandler.getAppSetIdPreferences(context).edit().remove("app_set_id").commit()) {
                        String valueOf3 = String.valueOf(context.getPackageName());
                        // Both branches of the conditional produce the same message text.
                        Log.e("AppSet", valueOf3.length() != 0 ? "Failed to clear app set ID generated for App ".concat(valueOf3) : new String("Failed to clear app set ID generated for App "));
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String valueOf4 = String.valueOf(context.getPackageName());
                        Log.e("AppSet", valueOf4.length() != 0 ? "Failed to clear app set ID last used time for App ".concat(valueOf4) : new String("Failed to clear app set ID last used time for App "));
                        return;
                    }
                    return;
                }
                return;
            case 25:
                PlayerMessage playerMessage = (PlayerMessage) this.target;
                try {
                    // A delivery error is logged and rethrown as an unchecked exception, so it is
                    // not swallowed here.
                    Delegate.deliver(playerMessage);
                    return;
                } catch (PlaybackException e5) {
                    AbstractMapDelegate.logError("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e5);
                    throw new RuntimeException(e5);
                }
            case 26:
                ForegroundTask foregroundTask = (ForegroundTask) this.target;
                PositionHolder positionHolder = foregroundTask.holder;
                ((ForegroundController) positionHolder.target).ensureStarted();
                ForegroundController controller = (ForegroundController) positionHolder.target;
                controller.getLogger().debugLogger.log("Application going to the background");
                controller.getConfig().settings.setEnabled(true);
                controller.ensureStarted();
                controller.foreground = true;
                LoggerConfig config = (LoggerConfig) controller.config;
                // Unless the rate-limit flag is set, pending work is cancelled and a new run is
                // scheduled at the task's scheduled time.
                if (!config.flags.getRateLimitMessage()) {
                    long scheduledTime = foregroundTask.scheduledTime;
                    Scheduler3 scheduler3 = controller.scheduler;
                    ((SchedulerImpl) scheduler3.delegate).cancelPending();
                    scheduler3.schedule(scheduledTime, false, false);
                }
                ((EventProvider) DefaultProvider.INSTANCE.get()).getClass();
                // With background event logging on, only an info line with the timestamp is
                // written; otherwise an _ab event is logged with origin auto and an empty Bundle.
                if (config.flags.isEnabled(null, FeatureFlags.BACKGROUND_EVENT_LOGGING)) {
                    controller.getLogger().infoLogger.logWithValue(Long.valueOf(foregroundTask.timestampMillis), "Application backgrounded at: timestamp_millis");
                    return;
                } else {
                    controller.getEventLogger().log(foregroundTask.timestampMillis, new Bundle(), "auto", "_ab");
                    return;
                }
            case 27:
                Validator validator = (Validator) this.target;
                // Builds the upload components in a fixed order, starting each one before storing
                // it on the validator; the settings receive the event configs, which must be
                // non-null.
                validator.getRunner().ensureStarted();
                validator.uploadListener = new UploadListener(validator);
                MeasurementDatabase database = new MeasurementDatabase(validator);
                database.start();
                validator.database = database;
                Environment settings = validator.getSettings();
                EventConfigs configs = validator.configs;
                Preconditions.checkNotNull(configs);
                settings.configs = configs;
                UploadCoordinator coordinator = new UploadCoordinator(validator);
                coordinator.start();
                validator.coordinator = coordinator;
                ReportScheduler reportScheduler = new ReportScheduler(validator);
                reportScheduler.start();
                validator.reportScheduler = reportScheduler;
                EventUtils eventUtils = new EventUtils(validator, 1);
                eventUtils.start();
                validator.eventUtils = eventUtils;
                UploadScheduler uploadScheduler = new UploadScheduler(validator);
                uploadScheduler.start();
                validator.uploadScheduler = uploadScheduler;
                validator.dispatcher = new UploadDispatcher(validator);
                // Logs both counts when they differ, but setup still continues.
                if (validator.initializedCount != validator.expectedCount) {
                    Logger3 uploadLogger = validator.getLogger();
                    Integer num = validator.initializedCount;
                    Integer num2 = validator.expectedCount;
                    uploadLogger.errorLogger.logError(num, num2, "Not all upload components initialized");
                }
                // The validator is marked ready before the database is opened and the upload
                // scheduled.
                validator.ready = true;
                validator.getRunner().ensureStarted();
                MeasurementDatabase openedDatabase = validator.database;
                Validator.attachDatabase(openedDatabase);
                openedDatabase.open();
                // A stored last update of 0 is replaced with the current time.
                if (validator.coordinator.lastUpdate.getValue() == 0) {
                    StoredLong lastUpdate = validator.coordinator.lastUpdate;
                    validator.getRequestTimer().getClass();
                    lastUpdate.setValue(System.currentTimeMillis());
                }
                validator.scheduleUpload();
                return;
            case 28:
                Scheduler2 it = (Scheduler2) this.target;
                // Schedules with the current job ID and the fixed arguments, then starts the
                // timer.
                it.schedule(it.getJobId(), 1028, new DispatchHelper(15));
                it.timer.start();
                return;
            default:
                // Any kind above 28 or below 0 ends up here: when the sanitizer is in mode 1, the
                // channel task runs on a new thread; otherwise a warning is logged.
                LoggerConfig config2 = (LoggerConfig) this.target;
                ParamSanitizer sanitizer = config2.sanitizer;
                LoggerConfig.validate(sanitizer);
                sanitizer.ensureStarted();
                if (sanitizer.getMode() == 1) {
                    Channel channel = config2.channel;
                    LoggerConfig.prepare(channel);
                    new Thread(new ChannelTask(channel, 3)).start();
                } else {
                    Logger3 logger = config2.logger;
                    LoggerConfig.logEligibility(logger);
                    logger.warnLogger.log("registerTrigger called but app not eligible");
                }
                return;
        }
    }

    /**
     * Runs WebView.destroy() on the holder's web view, which is read when the runner is built.
     */
    public TaskRunner3(WebViewHolder holder) {
        this.kind = 17;
        this.target = holder.webView;
    }

    /**
     * Fixes kind 22, which flushes the dispatcher's handler.
     */
    public TaskRunner3(UploadDispatcher h, boolean z) {
        this.kind = 22;
        this.target = h;
    }

    /**
     * Fixes kind 27, the upload setup on the validator.
     */
    public TaskRunner3(Validator validator, InitToken token) {
        this.kind = 27;
        this.target = validator;
    }
}

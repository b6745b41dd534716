/*
 * Runs one of many unrelated small jobs, chosen by an integer tag. Each job reads its inputs from
 * three untyped object slots that the constructors fill. run() switches on the tag and casts the
 * slots to the types that branch expects. It then either does the work inline or calls one of the
 * private helpers for HTTP fetching, response delivery and app instance id lookup. The slots and
 * tag are final and set once, so an instance performs the same job each time it runs; a mismatch
 * between tag and objects only surfaces as a ClassCastException inside run().
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemalarm.ConstraintProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Apart from run(), instances have no behaviour of their own: what they do is fixed by tag and by
 * the objects in the three slots below.
 */
public final class TaskRunnable4 implements Runnable {

    /**
     * Selects the branch in run(). The WebView and URL constructors fix it to 13 and 25; the other
     * two constructors take it from the caller, and any value outside 0 to 28 reaches the default
     * branch.
     */
    public final int tag;
    /**
     * First input slot; its type depends on tag, for example the dialog for tag 0, the pending
     * broadcast result for tag 1 or the target Handler for tag 4.
     */
    public final Object first;
    /**
     * Second input slot; for tag 1 it holds the Intent, and for tag 13 the JavaScript result
     * callback built by the WebView constructor.
     */
    public final Object second;
    /**
     * Third input slot, often a key string, such as the work spec id for tag 6 or the app id for
     * tag 20.
     */
    public final Object third;

    /**
     * Stores its arguments in a rotated order: obj goes to second, obj2 to third and obj3 to
     * first. This differs from the four-argument constructor, so callers must pass objects in the
     * order the chosen branch reads them.
     */
    public TaskRunnable4(Object obj, Object obj2, Object obj3, int i, boolean z) {
        this.tag = i;
        this.second = obj;
        this.third = obj2;
        this.first = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each case casts the slots to its own types, so a wrong combination fails here, when the
        // task runs, not when it is built.
        switch (tag) {
            case 0:
                {
                    PopupDialog dialog = (PopupDialog) this.first;
                    // Hands the dialog's content view, plus the two views from the other slots, to
                    // the static attach helper.
                    PopupDialog.attachViews(dialog.contentView, (View) this.second, (View) this.third);
                    return;
                }
            case 1:
                {
                    BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.first;
                    Context context = (Context) this.third;
                    Intent intent = (Intent) this.second;
                    try {
                        // Each constraint flag defaults to false when the intent lacks it, so a
                        // missing extra disables that proxy receiver.
                        boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                        boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                        boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                        boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                        WorkLogger.get().debug(ConstraintProxyUpdateReceiver.TAG, "Updating proxies: BatteryNotLowProxy enabled (" + batteryNotLow + "), BatteryChargingProxy enabled (" + batteryCharging + "), StorageNotLowProxy (" + storageNotLow + "), NetworkStateProxy enabled (" + networkState + ")");
                        // Enables or disables the matching constraint proxy receiver component for
                        // each flag, in a fixed order.
                        ComponentToggler.setComponentEnabled(context, ConstraintProxy.BatteryNotLowProxy.class, batteryNotLow);
                        ComponentToggler.setComponentEnabled(context, ConstraintProxy.BatteryChargingProxy.class, batteryCharging);
                        ComponentToggler.setComponentEnabled(context, ConstraintProxy.StorageNotLowProxy.class, storageNotLow);
                        ComponentToggler.setComponentEnabled(context, ConstraintProxy.NetworkStateProxy.class, networkState);
                    } finally {
                        // finish() sits in finally so the asynchronous broadcast is released even
                        // if toggling a component throws; without it the broadcast would stay
                        // pending.
                        pendingResult.finish();
                    }
                    return;
                }
            case 2:
                {
                    // true is the fallback: if the future is interrupted or fails, the listener is
                    // still notified, and it receives true.
                    boolean value = true;
                    try {
                        value = (Boolean) ((PendingFuture) this.first).get();
                    } catch (InterruptedException | ExecutionException e) {
                        // keeps the default value
                    }
                    ((FlagListener) this.second).onFlagChanged((String) this.third, value);
                    return;
                }
            case 3:
                {
                    ReportQueue queue = (ReportQueue) this.first;
                    ReportWithSessionId report = (ReportWithSessionId) this.second;
                    // Sends the report first, then resets the shared pending counter, then sleeps
                    // to throttle whatever is sent next on this thread.
                    queue.sendReport(report, (ReportSettings) this.third);
                    ((AtomicInteger) queue.callback.pendingCount).set(0);
                    // Worked example: with maxQueueSize 10 the base is 6000 ms; with retryFactor 2
                    // and backoff level 3 the delay is 2^3 * 6000 = 48000 ms, logged as 48.00 s.
                    // The min caps any delay at 3.6E06 ms, one hour, which also bounds the
                    // infinite base produced by a zero queue size.
                    double baseDelay = 60000.0 / queue.maxQueueSize;
                    double backoffLevel = queue.getBackoffLevel();
                    double delay = Math.min(3.6E06, Math.pow(queue.retryFactor, backoffLevel) * baseDelay);
                    String message = "Delay for: " + String.format(Locale.US, "%.2f", Double.valueOf(delay / 1000.0)) + " s for report: " + report.sessionId;
                    // Level 3 is Log.DEBUG, so the delay message is only written when debug
                    // logging is enabled for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", message, null);
                    }
                    try {
                        // Blocks the executing thread for the whole delay; an interrupt ends the
                        // wait early and the task simply returns.
                        Thread.sleep((long) delay);
                    } catch (InterruptedException e) {
                        // interrupted while waiting; nothing more to do
                    }
                    return;
                }
            case 4:
                {
                    // Runs the callable on the current thread. Any exception leaves result null,
                    // so the poster cannot tell a failure from a null return.
                    Object result = null;
                    try {
                        result = ((Callable) this.second).call();
                    } catch (Exception e) {
                        // the result stays null
                    }
                    ThreadPoster poster = (ThreadPoster) this.third;
                    // Wraps the result for the poster with tag 6 and posts it to the Handler, so
                    // delivery happens on that Handler's thread, not this one.
                    DispatchRunnable dispatchRunnable = new DispatchRunnable(poster, 6, result);
                    ((Handler) this.first).post(dispatchRunnable);
                    return;
                }
            // Registers the dispatcher from first with the adapter's listener, under the string
            // key in third.
            case 5:
                {
                    ((MessageListenerAdapter) this.second).messageListener.register((String) this.third, (Dispatcher) this.first);
                    return;
                }
            case 6:
                {
                    // Looks up the work spec by id. Nothing is recorded when the spec is missing
                    // or has no out-of-quota policy.
                    WorkSpecRecord workSpec = ((WorkDatabase) this.second).super_().getWorkSpec((String) this.third);
                    if (workSpec != null && workSpec.isOutOfQuotaPolicySet()) {
                        Object lock = ((WorkerRegistry) this.first).lock;
                        // The map update, list append and scheduler notification all happen under
                        // the registry lock, so code taking the same lock sees them together, and
                        // the scheduler is handed the list already containing the new spec.
                        synchronized (lock) {
                            ((WorkerRegistry) this.first).workSpecs.put((String) this.third, workSpec);
                            ((WorkerRegistry) this.first).workSpecList.add(workSpec);
                            WorkerRegistry registry = (WorkerRegistry) this.first;
                            registry.scheduler.notifyChanged(registry.workSpecList);
                        }
                    }
                    return;
                }
            case 7:
                {
                    FutureState future = (FutureState) this.third;
                    WorkerWrapper wrapper = (WorkerWrapper) this.first;
                    // Waits for the prerequisite future before starting the worker. Any throwable
                    // from that wait or from startWork() becomes the failure of the outer future,
                    // so the outer future is completed in every case.
                    try {
                        ((PendingFuture) this.second).get();
                        WorkLogger.get().debug(WorkerWrapper.TAG, "Starting work for " + wrapper.workSpec.workerClassName);
                        // The future returned by startWork() is kept on the wrapper and also set
                        // as the outer future's result, which then completes when the worker does.
                        wrapper.workerResult = wrapper.worker.startWork();
                        future.setResult(wrapper.workerResult);
                    } catch (Throwable e) {
                        future.setFailure(e);
                    }
                    return;
                }
            case 8:
                {
                    String workDescription = (String) this.third;
                    WorkerWrapper wrapper = (WorkerWrapper) this.first;
                    try {
                        // A null result is logged as a failure and leaves wrapper.result
                        // untouched. Cancellation is logged at info level; interruption or an
                        // execution failure is logged as an error.
                        WorkerResult result = (WorkerResult) ((FutureState) this.second).get();
                        if (result == null) {
                            WorkLogger.get().error(WorkerWrapper.TAG, wrapper.workSpec.workerClassName + " returned a null result. Treating it as a failure.");
                        } else {
                            WorkLogger.get().debug(WorkerWrapper.TAG, String.format("%s returned a %s result.", wrapper.workSpec.workerClassName, result));
                            wrapper.result = result;
                        }
                    } catch (CancellationException e) {
                        WorkLogger.get().info(WorkerWrapper.TAG, workDescription + " was cancelled", e);
                    } catch (InterruptedException | ExecutionException e) {
                        WorkLogger.get().error(WorkerWrapper.TAG, workDescription + " failed because it threw an exception/error", e);
                    } finally {
                        // cleanUp() runs in finally, so it happens once for every outcome,
                        // including cancellation and failure.
                        wrapper.cleanUp();
                    }
                    return;
                }
            case 9:
                {
                    AdRequestHolder holder = (AdRequestHolder) this.third;
                    // holder may be null; the helper is then built with null settings, not
                    // skipped.
                    AdSettings settings = null;
                    if (holder != null) {
                        settings = holder.settings;
                    }
                    Context context = (Context) this.second;
                    new MultiFunctionHelper(context, settings).execute((CallbackHolder2) this.first);
                    return;
                }
            case 10:
                {
                    CallbackHolder2 holder = (CallbackHolder2) this.second;
                    int serviceVersion = ServiceVersion.CODE;
                    ServiceClient client = ((ServiceOwner) holder.owner).client;
                    EventPipeline pipeline = client.pipeline;
                    // Takes one pipeline snapshot and uses it twice: for the dispatch of event
                    // code 1017 and inside the listener, which also carries the referrer details
                    // and the callback holder.
                    PipelineSnapshot snapshot = pipeline.snapshot();
                    ReferrerInformation referrerInformation = (ReferrerInformation) this.third;
                    ServiceCallbackHolder callbackHolder = (ServiceCallbackHolder) this.first;
                    pipeline.dispatch(snapshot, 1017, new ReferrerInstallListener(snapshot, referrerInformation, callbackHolder));
                    return;
                }
            case 11:
                deliverResponse();
                return;
            case 12:
                {
                    WebSettingsHolder holder = (WebSettingsHolder) this.second;
                    PlatformProvider provider = DependencyRegistry.INSTANCE.timeProvider;
                    Context context = holder.context;
                    CookieManager cookieManager = provider.getCookieManager(context);
                    // A null CookieManager counts as not accepting third-party cookies, so the
                    // flag becomes false instead of failing.
                    boolean acceptThirdPartyCookies = cookieManager != null && cookieManager.acceptThirdPartyCookies(holder.webView);
                    Bundle extras = (Bundle) this.third;
                    // The caller's Bundle is changed in place: the cookie flag is written into it
                    // before it is added to the new extras builder.
                    extras.putBoolean("accept_3p_cookie", acceptThirdPartyCookies);
                    RequestExtrasBuilder builder = new RequestExtrasBuilder(3);
                    builder.putBundleForAdMob(extras);
                    // The builder is wrapped in a new request holder and dispatched with the
                    // callback holder from first.
                    ResultDispatcher2.dispatch(context, new AdRequestHolder(builder), (CallbackHolder2) this.first);
                    return;
                }
            case 13:
                {
                    JsValueCallback callback = (JsValueCallback) this.second;
                    WebView webView = (WebView) this.third;
                    // With JavaScript disabled nothing is evaluated and the callback is never
                    // called. The script returns an object holding the page body's innerText; if
                    // evaluation throws, the callback receives an empty string.
                    if (webView.getSettings().getJavaScriptEnabled()) {
                        try {
                            webView.evaluateJavascript("(function() { return  {text:document.body.innerText}})();", callback);
                        } catch (Throwable e) {
                            callback.onReceiveValue("");
                        }
                    }
                    return;
                }
            case 14:
                {
                    ResponseHandler handler = (ResponseHandler) this.third;
                    RemoteRequestState state = (RemoteRequestState) this.second;
                    AtomicReference responseRef = state.responseRef;
                    // Does nothing when no response has been stored. If the handler throws, the
                    // request is marked failed with the string from first and false.
                    if ((RemoteResponse) responseRef.get() != null) {
                        try {
                            handler.handleResponse((RemoteResponse) responseRef.get());
                        } catch (Exception e) {
                            state.setFailed((String) this.first, false);
                        }
                    }
                    return;
                }
            case 15:
                {
                    PlayerLog log = ((VideoPlayerView) this.first).mLog;
                    // The error event, with its what and extra values, is only sent when the view
                    // has a log attached.
                    if (log != null) {
                        ((PlayerLogger) log).sendEvent("error", "what", (String) this.second, "extra", (String) this.third);
                    }
                    return;
                }
            case 16:
                {
                    String actionName = (String) this.second;
                    // A null or empty action name is logged and dropped, without calling any
                    // handler.
                    if (TextUtils.isEmpty(actionName)) {
                        Log.d("UserMessagingPlatform", "Error on action: empty action name");
                    } else {
                        // Lowercased with the default locale, so handlers match against the
                        // lowercase form.
                        String action = actionName.toLowerCase();
                        String rawArgs = (String) this.third;
                        JSONObject args;
                        // Empty args become an empty JSON object; args that fail to parse are
                        // logged and end the task before any handler runs.
                        if (TextUtils.isEmpty(rawArgs)) {
                            args = new JSONObject();
                        } else {
                            try {
                                args = new JSONObject(rawArgs);
                            } catch (JSONException e) {
                                Log.d("UserMessagingPlatform", "Action[" + action + "]: failed to parse args: " + rawArgs);
                                return;
                            }
                        }
                        Log.d("UserMessagingPlatform", "Action[" + action + "]: " + args.toString());
                        // Handlers are tried in array order. Each runs on its own executor while
                        // this thread blocks in get(), and the first that returns true stops the
                        // loop. A thrown exception or an interrupt is logged and the next handler
                        // is tried.
                        for (JsHistoryHandler handler : (JsHistoryHandler[]) this.first) {
                            ActionCallable actionCallable = new ActionCallable(handler, action, args, 0);
                            FutureTask<?> futureTask = new FutureTask<>(actionCallable);
                            handler.getExecutor().execute(futureTask);
                            try {
                                if ((Boolean) futureTask.get()) {
                                    return;
                                }
                            } catch (ExecutionException e) {
                                Log.d("UserMessagingPlatform", StringHelper.concat("Failed to run Action[", action, "]: "), e.getCause());
                            } catch (InterruptedException e) {
                                Log.d("UserMessagingPlatform", "Thread interrupted for Action[" + action + "]: ", e);
                            }
                        }
                    }
                    return;
                }
            case 17:
                {
                    // Sets event_state to 1 on every buffered ping row whose gws_query_id equals
                    // the id in third, then passes the same database and the batch to the store's
                    // mark helper.
                    ContentValues values = new ContentValues();
                    values.put("event_state", Integer.valueOf(1));
                    String[] whereArgs = {(String) this.third};
                    SQLiteDatabase database = (SQLiteDatabase) this.second;
                    database.update("offline_buffered_pings", values, "gws_query_id = ?", whereArgs);
                    BufferedPingStore.markBuffered(database, (PingBatch) this.first);
                    return;
                }
            case 18:
                {
                    RequestHandler handler = (RequestHandler) this.second;
                    RequestProcessor processor = (RequestProcessor) handler.processor;
                    NetworkTransport transport = (NetworkTransport) this.third;
                    ConsentConfig config = (ConsentConfig) this.first;
                    // The processor's future gets a timeout of config.timeout seconds on the
                    // handler's scheduler. Its outcome, result or timeout, goes to a task wrapper
                    // with tag 7 that runs on the handler's executor.
                    FutureHelpers.addCallback(FutureHelpers.withTimeout(processor.handle(transport, config), config.timeout, TimeUnit.SECONDS,
                            (ScheduledExecutorService) handler.scheduler), new TaskWrapper(handler, 7), handler.executor);
                    return;
                }
            case 19:
                {
                    TaskDispatcher dispatcher = (TaskDispatcher) this.second;
                    EventBuilder builder = CodecUtil.obtain(dispatcher.context, 14);
                    builder.clearField();
                    // The event records whether the dispatcher's scheduler reports the key in
                    // third as enabled.
                    builder.setEnabled(dispatcher.scheduler.isEnabled((String) this.third));
                    AdRequestScheduler scheduler = (AdRequestScheduler) this.first;
                    // Without a scheduler the built event is written straight to the store. With
                    // one, the unbuilt builder is queued and pending items are dispatched at once.
                    if (scheduler == null) {
                        dispatcher.store.put(builder.build());
                    } else {
                        scheduler.enqueue(builder);
                        scheduler.dispatchPending();
                    }
                    return;
                }
            case 20:
                {
                    MeasurementDatabase database = ((EventService) this.second).validator.database;
                    Validator.checkInitialized(database);
                    database.beginTransaction();
                    database.endTransaction();
                    String appId = (String) this.third;
                    // The app id is checked for emptiness before any parameters are processed.
                    Checks.checkNotEmpty(appId);
                    Checks.checkNotEmpty("dep");
                    TextUtils.isEmpty("");
                    Bundle parameters = (Bundle) this.first;
                    ChannelConfig config = (ChannelConfig) database.config;
                    EventParamsHolder paramsHolder;
                    // A null or empty bundle yields an empty parameter holder. Otherwise a copy is
                    // cleaned, so entries are dropped or rewritten in the copy and the caller's
                    // bundle keeps its mappings.
                    if (parameters != null && !parameters.isEmpty()) {
                        Bundle bundle = new Bundle(parameters);
                        Iterator<String> iterator = bundle.keySet().iterator();
                        // Entries are removed through the iterator, which lets the loop drop them
                        // while it walks the keys.
                        while (iterator.hasNext()) {
                            String name = iterator.next();
                            // A null parameter name is logged as an error and removed.
                            if (name == null) {
                                MeasurementLogger logger = config.logger;
                                ChannelConfig.ensureInitialized(logger);
                                logger.errorLogger.log("Param name can't be null");
                                iterator.remove();
                                continue;
                            }
                            ParamSanitizer sanitizer = config.sanitizer;
                            ChannelConfig.ensureNotNull(sanitizer);
                            // Each value goes through the sanitizer. A null result is logged as a
                            // warning under the mapped name and removed; otherwise the sanitized
                            // value is written back under the same name.
                            Object value = sanitizer.sanitizeValue(bundle.get(name), name);
                            if (value == null) {
                                MeasurementLogger logger = config.logger;
                                ChannelConfig.ensureInitialized(logger);
                                String displayName = config.nameMapper.resolveName(name);
                                logger.warnLogger.logValue(displayName, "Param value can't be null");
                                iterator.remove();
                                continue;
                            }
                            ParamSanitizer valueSanitizer = config.sanitizer;
                            ChannelConfig.ensureNotNull(valueSanitizer);
                            valueSanitizer.putSanitized(bundle, name, value);
                        }
                        paramsHolder = new EventParamsHolder(bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        paramsHolder = new EventParamsHolder(bundle);
                    }
                    EventUtils eventUtils = database.getEventUtils();
                    ParamsBuilder builder = ProtoMessage5.newBuilder();
                    builder.init();
                    ProtoMessage5.setDefaults(0L, (ProtoMessage5) builder.built);
                    Bundle paramsBundle = paramsHolder.bundle;
                    // Each remaining parameter becomes one field tagged with its name, its value
                    // set through the event utilities, appended to the message in key iteration
                    // order.
                    for (String name : paramsBundle.keySet()) {
                        ParamField field = ProtoFieldFactory.newField();
                        field.setTag(name);
                        Object value = paramsBundle.get(name);
                        Checks.checkNotNull(value);
                        eventUtils.putField(field, value);
                        builder.addWrappedItem(field);
                    }
                    // The serialized message bytes are what gets stored; their length is logged
                    // together with the mapped app id.
                    byte[] data = ((ProtoMessage5) builder.build()).toByteArray();
                    MeasurementLogger logger = database.getLogger();
                    String appIdName = config.nameMapper.getName(appId);
                    Integer dataSize = data.length;
                    logger.verboseLogger.logValues(appIdName, dataSize, "Saving default event parameters, appId, data size");
                    ContentValues values = new ContentValues();
                    values.put("app_id", appId);
                    values.put("parameters", data);
                    try {
                        // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a row that
                        // conflicts on a unique constraint is replaced, not rejected. A return of
                        // -1 is logged as a failed insert, and an SQLiteException is logged, not
                        // rethrown.
                        if (database.getWritableDb().insertWithOnConflict("default_event_params", null, values, 5) == -1L) {
                            database.getLogger().errorLogger
                                    .logValue(MeasurementLogger.toTag(appId), "Failed to insert default event parameters (got -1). appId");
                        }
                    } catch (SQLiteException e) {
                        MeasurementLogger errorLog = database.getLogger();
                        LogTag appIdTag = MeasurementLogger.toTag(appId);
                        errorLog.errorLogger.logValues(appIdTag, e, "Error storing default event parameters. appId");
                    }
                    return;
                }
            case 21:
                {
                    EventService service = (EventService) this.first;
                    service.validator.ensureInitialized();
                    EventResult result = (EventResult) this.second;
                    Object value = result.value.getValue();
                    AppEventRequest request = (AppEventRequest) this.third;
                    // A null value routes the result to discard; any other value routes it to
                    // persist, both with the same request.
                    if (value == null) {
                        service.validator.discard(result, request);
                    } else {
                        service.validator.persist(result, request);
                    }
                    return;
                }
            case 22:
                {
                    EventService service = (EventService) this.first;
                    service.validator.ensureInitialized();
                    // Initialization is checked before the event and its string argument are
                    // handed to the validator.
                    service.validator.handleEvent((EventData) this.second, (String) this.third);
                    return;
                }
            case 23:
                {
                    EventService service = (EventService) this.first;
                    EventData event = (EventData) this.second;
                    // A _cmp event whose _cis parameter is "referrer broadcast" or "referrer API"
                    // is logged as filtered and replaced by a _cmpx event with the same params,
                    // origin and timestamp. Everything after this uses the replacement.
                    boolean isCmpEvent = "_cmp".equals(event.name);
                    Validator validator = service.validator;
                    if (isCmpEvent) {
                        EventParamsHolder params = event.params;
                        if (params != null) {
                            Bundle bundle = params.bundle;
                            if (bundle.size() != 0) {
                                String source = bundle.getString("_cis");
                                if ("referrer broadcast".equals(source) || "referrer API".equals(source)) {
                                    MeasurementLogger logger = validator.getLogger();
                                    String description = event.toString();
                                    logger.infoLogger.logValue(description, "Event has been filtered ");
                                    String origin = event.origin;
                                    long timestamp = event.timestamp;
                                    EventParamsHolder eventParams = event.params;
                                    event = new EventData("_cmpx", eventParams, origin, timestamp);
                                }
                            }
                        }
                    }
                    String eventName = event.name;
                    ConfigLimits limits = validator.limits;
                    EventUtils eventUtils = validator.eventUtils;
                    Validator.checkInitialized(limits);
                    AppEventRequest request = (AppEventRequest) this.third;
                    String appId = request.appId;
                    // Without an app id, or without an EES config with nonzero flags for it, the
                    // event is dispatched unchanged at the end.
                    if (!TextUtils.isEmpty(appId)) {
                        EesConfig eesConfig = (EesConfig) limits.eventsConfig.getOrDefault(appId, null);
                        if (eesConfig != null && eesConfig.toFlags() != 0) {
                            LogChannel verboseLogger = validator.getLogger().verboseLogger;
                            String configAppId = request.appId;
                            verboseLogger.logValue(configAppId, "EES config found for");
                            ConfigLimits evaluatorLimits = validator.limits;
                            Validator.checkInitialized(evaluatorLimits);
                            EventEvaluator evaluator = null;
                            if (!TextUtils.isEmpty(configAppId)) {
                                evaluator = (EventEvaluator) evaluatorLimits.evaluatorCache.get(configAppId);
                            }
                            // A config whose evaluator is not in the cache, or an empty app id,
                            // also falls back to dispatching the event unchanged.
                            if (evaluator == null) {
                                validator.getLogger().verboseLogger.logValue(configAppId, "EES not loaded for");
                                service.dispatch(event, request);
                                return;
                            }
                            boolean applied = false;
                            // An EvaluationException is logged and leaves applied false, so the
                            // unmodified event is still dispatched below.
                            try {
                                Validator.checkInitialized(eventUtils);
                                HashMap map = EventUtils.bundleToMap(event.params.copyBundle(), true);
                                // The event name is translated through the source and target name
                                // tables when a mapping exists; otherwise the original name is
                                // evaluated.
                                String mappedName = NameMapping.map(eventName, EventNames.SOURCE_NAMES, EventNames.TARGET_NAMES);
                                String evaluatedName = mappedName == null ? eventName : mappedName;
                                applied = evaluator.evaluate(new EventEvaluationInput(evaluatedName, event.timestamp, map));
                            } catch (EvaluationException e) {
                                MeasurementLogger logger = validator.getLogger();
                                String loggedAppId = request.appIdForLogging;
                                logger.errorLogger.logValues(loggedAppId, eventName, "EES error. appId, eventName");
                            }
                            if (!applied) {
                                validator.getLogger().verboseLogger.logValue(eventName, "EES was not applied to event");
                                service.dispatch(event, request);
                                return;
                            }
                            Dispatcher state = evaluator.worker;
                            // The edited input is compared with the original. Only a difference
                            // sends the edited version in place of the event; exactly one of the
                            // two is dispatched.
                            boolean edited = !((EventEvaluationInput) state.edited).equals((EventEvaluationInput) state.original);
                            if (edited) {
                                validator.getLogger().verboseLogger.logValue(eventName, "EES edited event");
                                Validator.checkInitialized(eventUtils);
                                service.dispatch(EventUtils.toEventData((EventEvaluationInput) state.edited), request);
                            } else {
                                service.dispatch(event, request);
                            }
                            // Events created by the evaluator are dispatched after the main event,
                            // in list order, each with the same request.
                            if (!((ArrayList) state.created).isEmpty()) {
                                for (EventEvaluationInput created : (ArrayList<EventEvaluationInput>) state.created) {
                                    MeasurementLogger logger = validator.getLogger();
                                    String createdName = created.name;
                                    logger.verboseLogger.logValue(createdName, "EES logging created event");
                                    Validator.checkInitialized(eventUtils);
                                    service.dispatch(EventUtils.toEventData(created), request);
                                }
                            }
                            return;
                        }
                    }
                    service.dispatch(event, request);
                    return;
                }
            case 24:
                {
                    EventService service = (EventService) this.first;
                    service.validator.ensureInitialized();
                    UserAttribute attribute = (UserAttribute) this.second;
                    Object value = attribute.getValue();
                    AppEventRequest request = (AppEventRequest) this.third;
                    // A null value removes the attribute by name; any other value updates it.
                    if (value == null) {
                        service.validator.removeUserAttribute(attribute.name, request);
                    } else {
                        service.validator.updateUserAttribute(attribute, request);
                    }
                    return;
                }
            // Tags 25 to 27 delegate to the private helpers below, which read the same three
            // slots.
            case 25:
                fetchHttpResponse();
                return;
            case 26:
                fetchAppInstanceId();
                return;
            case 27:
                fetchAppInstanceIdSafely();
                return;
            case 28:
                {
                    AppEventRequest request = (AppEventRequest) this.second;
                    AppMeasurementHost host = (AppMeasurementHost) this.first;
                    AppInstanceIdProvider provider = host.instanceIdProvider;
                    // Without a provider the failure is logged and nothing is sent. A
                    // RemoteException from the send is logged with the same message.
                    if (provider == null) {
                        host.getLogger().errorLogger.log("Failed to send default event parameters to service");
                    } else {
                        try {
                            Checks.checkNotNull(request);
                            provider.sendDefaultEventParams((Bundle) this.third, request);
                        } catch (RemoteException e) {
                            host.getLogger().errorLogger.logValue(e, "Failed to send default event parameters to service");
                        }
                    }
                    return;
                }
            default:
                {
                    PipelineOwner owner = (PipelineOwner) this.second;
                    ItemList items = ((ItemListBuilder) this.third).build();
                    EventPipeline pipeline = owner.pipeline;
                    StateSource stateSource = pipeline.stateSource;
                    DataUploader uploader = pipeline.uploader;
                    // The uploader's assets are replaced with a frozen copy of the built items.
                    // The primary and owner keys change only when the list is non-empty, so an
                    // empty list keeps the previous keys.
                    uploader.assets = FrozenList.copyOf(items);
                    if (!items.isEmpty()) {
                        // The first item becomes the primary key, and first supplies the owner
                        // key.
                        uploader.primaryKey = (ItemKey) items.get(0);
                        ItemKey ownerKey = (ItemKey) this.first;
                        uploader.ownerKey = ownerKey;
                    }
                    // The uploader instance is created only when none exists yet, from the state
                    // source, assets, primary key and config. Later runs reuse it even if the
                    // assets changed.
                    if ((ItemKey) uploader.instance == null) {
                        uploader.instance = DataUploader.create(stateSource, (FrozenList) uploader.assets, (ItemKey) uploader.primaryKey,
                                (ItemConfig) uploader.config);
                    }
                    // Runs on every call, including when the instance already existed.
                    uploader.setState(stateSource.copyState());
                    return;
                }
        }
    }

    /**
     * Stores the slots in argument order: obj goes to first, obj2 to second and obj3 to third.
     */
    public TaskRunnable4(Object obj, Object obj2, Object obj3, int i) {
        this.tag = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Fixes tag 13 and builds the JavaScript result callback around this task, so second holds
     * that callback instead of a caller's object.
     */
    public TaskRunnable4(WebViewProvider provider, WebViewHandler controller, WebView webView, boolean z) {
        this.tag = 13;
        this.first = provider;
        this.third = webView;
        this.second = new JsValueCallback(this, controller, webView, z);
    }

    /**
     * Fixes tag 25 for an HTTP fetch. name is checked for emptiness, and url and callback fill the
     * second and third slots.
     */
    public TaskRunnable4(UrlFetcher fetcher, String name, URL url, FetchCallback callback) {
        this.tag = 25;
        this.first = fetcher;
        Checks.checkNotEmpty(name);
        this.second = url;
        this.third = callback;
    }

    /**
     * Opens the URL in second and reads its status, headers and body. In each of the three
     * outcomes shown it closes the connection if one was obtained and delivers one ResponseResult
     * to the fetcher's sink.
     */
    private void fetchHttpResponse() {
        ClientRequest request = ((ChannelConfig) ((UrlFetcher) first).config).request;
        ChannelConfig.ensureInitialized(request);
        request.start();
        Map<String, List<String>> headers = null;
        HttpURLConnection connection = null;
        // responseCode stays 0 and headers stay null when the failure comes before the server
        // answers; the delivered result then carries those defaults.
        int responseCode = 0;
        byte[] body;
        try {
            URL url = (URL) second;
            synchronized (CodecUtil.class) {
            }
            URLConnection urlConnection = url.openConnection();
            // Any connection that is not HTTP becomes an IOException, so it takes the normal
            // failure path.
            if (!(urlConnection instanceof HttpURLConnection)) {
                throw new IOException("Failed to obtain HTTP connection");
            }
            HttpURLConnection opened = (HttpURLConnection) urlConnection;
            opened.setDefaultUseCaches(false);
            // Connect timeout is 60 s and read timeout is 61 s. Redirects are not followed, so a
            // 3xx code and its headers reach the sink as they are.
            opened.setConnectTimeout(60000);
            opened.setReadTimeout(61000);
            opened.setInstanceFollowRedirects(false);
            opened.setDoInput(true);
            connection = opened;
            responseCode = connection.getResponseCode();
            headers = connection.getHeaderFields();
            body = UrlFetcher.readFully(connection);
        } catch (IOException e) {
            // On I/O failure the connection, if opened, is closed, and the exception is delivered
            // without a body.
            if (connection != null) {
                connection.disconnect();
            }
            ((UrlFetcher) first).getResponseSink().deliver(new ResponseResult(this, responseCode, e, null, headers));
            return;
        } catch (Throwable t) {
            // Any other throwable is delivered as a result with neither error nor body, then
            // rethrown unchecked so it still propagates to the caller.
            if (connection != null) {
                connection.disconnect();
            }
            ((UrlFetcher) first).getResponseSink().deliver(new ResponseResult(this, responseCode, null, null, headers));
            throw rethrow(t);
        }
        // Reached only after a complete read, so connection is non-null and the body is present.
        connection.disconnect();
        ((UrlFetcher) first).getResponseSink().deliver(new ResponseResult(this, responseCode, null, body, headers));
    }

    /**
     * Marks the request delivered, then routes the result either to the request's own delivery or
     * to the error callback read under its lock. Intermediate results only add a marker, while
     * final ones finish the request with "done"; the optional completion runnable in first runs
     * last.
     */
    private void deliverResponse() {
        ((QueuedRequest) second).markDelivered();
        HttpResult result = (HttpResult) third;
        RequestError error = (RequestError) result.error;
        if (error == null) {
            ((QueuedRequest) second).deliverResult(result.result);
        } else {
            QueuedRequest queuedRequest = (QueuedRequest) second;
            ErrorCallback errorCallback;
            synchronized (queuedRequest.lock) {
                errorCallback = queuedRequest.errorCallback;
            }
            errorCallback.onError(error);
        }
        if (((HttpResult) third).intermediate) {
            ((QueuedRequest) second).addMarker("intermediate-response");
        } else {
            ((QueuedRequest) second).finish("done");
        }
        Runnable completion = (Runnable) first;
        if (completion != null) {
            completion.run();
        }
    }

    private void fetchAppInstanceIdSafely() {
        AppEventRequest eventRequest = (AppEventRequest) this.second;
        BundleCallback bundle = (BundleCallback) this.third;
        AppMeasurementHost host = (AppMeasurementHost) this.first;
        String instanceId = null;
        try {
            // Only with analytics storage consent is the provider asked. Denied consent clears
            // both the stored and the cached instance id.
            if (!host.getConsentManager().getConsentState().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                host.getLogger().warnLogOnly.log("Analytics storage consent denied; will not get app instance id");
                host.getAppMetadataStore().setAppInstanceId(null);
                host.getConsentManager().cachedIdStore.set(null);
            } else {
                AppInstanceIdProvider appInstanceIdProvider = host.instanceIdProvider;
                if (appInstanceIdProvider == null) {
                    host.getLogger().errorLogger.log("Failed to get app instance id");
                } else {
                    Checks.checkNotNull(eventRequest);
                    instanceId = appInstanceIdProvider.getAppInstanceId(eventRequest);
                    if (instanceId != null) {
                        host.getAppMetadataStore().setAppInstanceId(instanceId);
                        host.getConsentManager().cachedIdStore.set(instanceId);
                    }
                    // refresh() runs after every successful provider call, even when the returned
                    // id is null; a null id leaves both stores unchanged.
                    host.refresh();
                }
            }
        } catch (RemoteException e) {
            host.getLogger().errorLogger.logValue(e, "Failed to get app instance id");
        } finally {
            // The finally block always passes instanceId to the callback dispatcher. It is null on
            // denied consent, a missing provider, a null return or a RemoteException, so the
            // callback hears back in each of these cases.
            host.getCallbackDispatcher().dispatch(instanceId, bundle);
        }
    }

    /**
     * Does the same lookup as the previous method, but publishes the result through the
     * AtomicReference in second, which doubles as a monitor for a thread waiting on it.
     */
    private void fetchAppInstanceId() {
        AtomicReference atomicReference = (AtomicReference) this.second;
        // Holding the reference's monitor is required for notify(); without the synchronized block
        // that call would throw IllegalMonitorStateException.
        synchronized (atomicReference) {
            try {
                AppMeasurementHost appMeasurementHost = (AppMeasurementHost) this.first;
                if (appMeasurementHost.getConsentManager().getConsentState().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    AppInstanceIdProvider appInstanceIdProvider = appMeasurementHost.instanceIdProvider;
                    if (appInstanceIdProvider == null) {
                        appMeasurementHost.getLogger().errorLogger.log("Failed to get app instance id");
                        // With no provider the reference is left as it was, but the finally block
                        // still wakes the waiter.
                        return;
                    }
                    Checks.checkNotNull((AppEventRequest) this.third);
                    atomicReference.set(appInstanceIdProvider.getAppInstanceId((AppEventRequest) this.third));
                    String appInstanceId = (String) atomicReference.get();
                    if (appInstanceId != null) {
                        appMeasurementHost.getAppMetadataStore().setAppInstanceId(appInstanceId);
                        appMeasurementHost.getConsentManager().cachedIdStore.set(appInstanceId);
                    }
                    appMeasurementHost.refresh();
                    return;
                }
                appMeasurementHost.getLogger().warnLogOnly.log("Analytics storage consent denied; will not get app instance id");
                appMeasurementHost.getAppMetadataStore().setAppInstanceId(null);
                appMeasurementHost.getConsentManager().cachedIdStore.set(null);
                // Denied consent explicitly stores null, so a waiter reads null and not a stale
                // id.
                atomicReference.set(null);
            } catch (RemoteException e) {
                ((AppMeasurementHost) this.first).getLogger().errorLogger.logValue(e, "Failed to get app instance id");
            } finally {
                // notify() runs in finally, so one waiting thread is woken in every outcome:
                // success, early return, denial or RemoteException.
                atomicReference.notify();
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so it performs no check and the original throwable, checked or
        // not, is thrown unchanged. The RuntimeException return type only lets callers write throw
        // rethrow(t).
        throw (T) thrown;
    }
}

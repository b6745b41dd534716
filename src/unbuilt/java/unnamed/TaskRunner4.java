/*
 * Runs one of many unrelated deferred jobs, chosen by the integer taskType fixed at construction,
 * with the two Object fields cast to whatever that job expects. The jobs include starting
 * mediation adapters from a JSON config, copying ad preference keys from SharedPreferences into a
 * holder, queuing CUI telemetry events, creating or renewing an app set ID, relaying
 * measurement-service connects and disconnects, and chaining one task result into another. No
 * state is kept between runs; every effect goes through the objects passed in, often inside their
 * own locks. Callers must pair each type with objects of the matching classes, since a mismatch
 * only shows as a ClassCastException when run() executes.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.security.NetworkSecurityPolicy;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pop.bubble.bezier.GameActivity;

/**
 * Immutable after construction, so one instance can be posted to any executor and run without
 * extra synchronization of its own fields.
 */
public final class TaskRunner4 implements Runnable {

    /**
     * Selects the branch in run(); values 0 to 27 have their own cases, and any other value falls
     * to the default, which treats target as a Callable and payload as a Result2.
     */
    public final int taskType;

    /**
     * Meaning depends on taskType: for some cases it is the object acted on, for others the
     * argument handed to it (a Context, View, String or Callable, among others).
     */
    public final Object target;

    /**
     * Meaning depends on taskType; it usually holds the object that receives the work, or the
     * Result2 that is completed.
     */
    public final Object payload;

    /**
     * Takes the type first, then target and payload; the boolean is accepted but not stored.
     */
    public TaskRunner4(int i, Object obj, Object obj2, boolean z) {
        this.taskType = i;
        this.payload = obj2;
        this.target = obj;
    }

    /**
     * Moves the connection from pending to connected while holding the connection's monitor; the
     * pending flag is cleared even when the host already reports a connection, in which case the
     * payload service is dropped.
     */
    private final void onServiceConnected() {
        synchronized (((MeasurementServiceConnection) this.target)) {
            ((MeasurementServiceConnection) this.target).connectionPending = false;
            if (!((MeasurementServiceConnection) this.target).host.isConnected()) {
                ((MeasurementServiceConnection) this.target).host.logger().verbose.log("Connected to remote service");
                MeasurementServiceConnection connection = (MeasurementServiceConnection) this.target;
                AppInstanceIdProvider appInstanceIdProvider = (AppInstanceIdProvider) this.payload;
                // The service is stored before onConnected and runPendingTasks are called, and the
                // queued tasks are drained only after the connected callback.
                connection.host.checkOnWorkerThread();
                connection.host.service = appInstanceIdProvider;
                connection.host.onConnected();
                connection.host.runPendingTasks();
            }
        }
    }

    /**
     * Argument order differs from the other constructor: payload comes first and target last, so
     * swapping the two constructors swaps the roles of the objects.
     */
    public TaskRunner4(Object obj, int i, Object obj2) {
        this.taskType = i;
        this.payload = obj;
        this.target = obj2;
    }

    /**
     * Hands the whole Result2 to the registered ListenerHolder; reading the listener and calling
     * it both happen under the delegate's monitor, so a listener cleared under that monitor
     * elsewhere is either called fully or not at all. A null listener makes this a no-op.
     */
    private final void notifyFailure() {
        synchronized (((CollectorOwner) this.target).delegate) {
            ListenerHolder listenerHolder = (ListenerHolder) ((CollectorOwner) this.target).listener;
            if (listenerHolder != null) {
                listenerHolder.onComplete((Result2) this.payload);
            }
        }
    }

    /**
     * Loads the "admob" preference file (mode 0, private) and copies each stored key into the
     * holder's fields. Every read passes the field's current value as its default, so a missing
     * key leaves that field unchanged rather than resetting it.
     */
    private final void loadSharedPreferences() {
        SharedPreferenceHolder sharedPreferenceHolder = (SharedPreferenceHolder) this.payload;
        Context context = (Context) this.target;
        sharedPreferenceHolder.getClass();
        // The preference file and its editor are obtained before taking the holder's lock, so any
        // disk access for this call does not block other users of that lock.
        SharedPreferences sharedPreferences = context.getSharedPreferences("admob", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        // All field updates and the final callback happen under one lock, so code that also takes
        // the lock never sees a half-loaded holder.
        synchronized (sharedPreferenceHolder.lock) {
            sharedPreferenceHolder.preferences = sharedPreferences;
            sharedPreferenceHolder.editor = edit;
            if (Build.VERSION.SDK_INT >= 23) {
                Api23Helper.isCleartextPermitted(NetworkSecurityPolicy.getInstance());
            }
            sharedPreferenceHolder.useHttps = sharedPreferenceHolder.preferences.getBoolean("use_https", sharedPreferenceHolder.useHttps);
            sharedPreferenceHolder.contentUrlOptedOut = sharedPreferenceHolder.preferences.getBoolean("content_url_opted_out", sharedPreferenceHolder.contentUrlOptedOut);
            sharedPreferenceHolder.contentUrlHashes = sharedPreferenceHolder.preferences.getString("content_url_hashes", sharedPreferenceHolder.contentUrlHashes);
            sharedPreferenceHolder.gadIdless = sharedPreferenceHolder.preferences.getBoolean("gad_idless", sharedPreferenceHolder.gadIdless);
            sharedPreferenceHolder.contentVerticalOptedOut = sharedPreferenceHolder.preferences.getBoolean("content_vertical_opted_out", sharedPreferenceHolder.contentVerticalOptedOut);
            sharedPreferenceHolder.contentVerticalHashes = sharedPreferenceHolder.preferences.getString("content_vertical_hashes", sharedPreferenceHolder.contentVerticalHashes);
            sharedPreferenceHolder.versionCode = sharedPreferenceHolder.preferences.getInt("version_code", sharedPreferenceHolder.versionCode);
            // The settings JSON and its timestamp are read separately and then replaced together
            // as a new AppSettingsInfo, so both parts of the pair change at once.
            String string = sharedPreferenceHolder.preferences.getString("app_settings_json", sharedPreferenceHolder.appSettings.json);
            long lastUpdate = sharedPreferenceHolder.preferences.getLong("app_settings_last_update_ms", sharedPreferenceHolder.appSettings.lastUpdateMs);
            sharedPreferenceHolder.appSettings = new AppSettingsInfo(string, lastUpdate);
            sharedPreferenceHolder.appLastBackgroundTimeMs = sharedPreferenceHolder.preferences.getLong("app_last_background_time_ms", sharedPreferenceHolder.appLastBackgroundTimeMs);
            sharedPreferenceHolder.requestInSessionCount = sharedPreferenceHolder.preferences.getInt("request_in_session_count", sharedPreferenceHolder.requestInSessionCount);
            sharedPreferenceHolder.firstAdRequestTimeMs = sharedPreferenceHolder.preferences.getLong("first_ad_req_time_ms", sharedPreferenceHolder.firstAdRequestTimeMs);
            sharedPreferenceHolder.neverPoolSlots = sharedPreferenceHolder.preferences.getStringSet("never_pool_slots", sharedPreferenceHolder.neverPoolSlots);
            sharedPreferenceHolder.displayCutout = sharedPreferenceHolder.preferences.getString("display_cutout", sharedPreferenceHolder.displayCutout);
            sharedPreferenceHolder.appMeasurementNpa = sharedPreferenceHolder.preferences.getInt("app_measurement_npa", sharedPreferenceHolder.appMeasurementNpa);
            sharedPreferenceHolder.sdAppMeasureNpa = sharedPreferenceHolder.preferences.getInt("sd_app_measure_npa", sharedPreferenceHolder.sdAppMeasureNpa);
            sharedPreferenceHolder.sdAppMeasureNpaTs = sharedPreferenceHolder.preferences.getLong("sd_app_measure_npa_ts", sharedPreferenceHolder.sdAppMeasureNpaTs);
            sharedPreferenceHolder.inspectorInfo = sharedPreferenceHolder.preferences.getString("inspector_info", sharedPreferenceHolder.inspectorInfo);
            sharedPreferenceHolder.linkedDevice = sharedPreferenceHolder.preferences.getBoolean("linked_device", sharedPreferenceHolder.linkedDevice);
            sharedPreferenceHolder.linkedAdUnit = sharedPreferenceHolder.preferences.getString("linked_ad_unit", sharedPreferenceHolder.linkedAdUnit);
            sharedPreferenceHolder.gdprApplies = sharedPreferenceHolder.preferences.getString("IABTCF_gdprApplies", sharedPreferenceHolder.gdprApplies);
            sharedPreferenceHolder.purposeConsents = sharedPreferenceHolder.preferences.getString("IABTCF_PurposeConsents", sharedPreferenceHolder.purposeConsents);
            sharedPreferenceHolder.tcString = sharedPreferenceHolder.preferences.getString("IABTCF_TCString", sharedPreferenceHolder.tcString);
            sharedPreferenceHolder.hasConsentForCookies = sharedPreferenceHolder.preferences.getInt("gad_has_consent_for_cookies", sharedPreferenceHolder.hasConsentForCookies);
            try {
                // Defaults to "{}" when the key is absent, giving an empty object; on a parse
                // error the previous nativeAdvancedSettings is kept and only a log entry is
                // written.
                sharedPreferenceHolder.nativeAdvancedSettings = new JSONObject(sharedPreferenceHolder.preferences.getString("native_advanced_settings", "{}"));
            } catch (JSONException e) {
                Logger4.error("Could not convert native advanced settings to json object", e);
            }
            // Called while still holding the lock, after every field has been assigned.
            sharedPreferenceHolder.onPreferencesLoaded();
        }
    }

    /**
     * Initializes the collector state with the target Context under the state's own lock.
     */
    private final void applyContext() {
        CollectorState collectorState = (CollectorState) this.payload;
        Context context = (Context) this.target;
        synchronized (collectorState.lock) {
            collectorState.initialize(context);
        }
    }

    /**
     * Same shape as notifyFailure, but passes only the unwrapped result value to
     * ValueCallback2.onSuccess, and skips the call when no callback is registered.
     */
    private final void notifySuccess() {
        synchronized (((CollectorOwner) this.target).delegate) {
            ValueCallback2 valueCallback2 = (ValueCallback2) ((CollectorOwner) this.target).listener;
            if (valueCallback2 != null) {
                valueCallback2.onSuccess(((Result2) this.payload).getResult());
            }
        }
    }

    /**
     * Runs in two phases. Under pingLock a one-time setup reads the app ID and install time and
     * schedules the manager itself for repeated pings. Then, if a callback was given, one event
     * describing it is built and appended to the send queue under sendLock.
     */
    private final void runPeriodicCollection() {
        Object pingLock;
        Object sendLock;
        AdRequestManager adRequestManager = (AdRequestManager) this.payload;
        Callback3 callback3 = (Callback3) this.target;
        adRequestManager.getClass();
        pingLock = AdRequestManager.pingLock;
        synchronized (pingLock) {
            // The flag is set on the first pass whether or not sampling passes, so a later call
            // never repeats this setup or adds a second schedule.
            if (!adRequestManager.disabled) {
                adRequestManager.disabled = true;
                if (AdRequestManager.isSampled()) {
                    try {
                        // lets the checked RemoteException be caught below
                        if (false) {
                            throw (RemoteException) null;
                        }
                        PolicyChecker policyChecker = DependencyRegistry.INSTANCE.cookieStore;
                        // On RemoteException cuiUrl keeps its previous value and the failure is
                        // only reported under the given key.
                        adRequestManager.cuiUrl = PolicyChecker.readAppId(adRequestManager.context);
                    } catch (RemoteException e) {
                        DependencyRegistry.INSTANCE.codecRegistry.report("CuiMonitor.gettingAppIdFromManifest", e);
                    }
                    StorageUtil storageUtil = StorageUtil.INSTANCE;
                    Context context = adRequestManager.context;
                    storageUtil.getClass();
                    // The install time read from storage is kept in pendingCount and later copied
                    // into every event as its pending count.
                    adRequestManager.pendingCount = StorageUtil.readInstallTime(context);
                    Flag flag = ConfigKeys.CUI_PING_INTERVAL_MS;
                    ConfigManager configManager = ConfigManager.INSTANCE;
                    // The same value serves as both initial delay and period; for example 60000
                    // gives a first ping after 60 s and one per minute after that.
                    int intValue = ((Integer) configManager.flags.get(flag)).intValue();
                    Flag flag2 = ConfigKeys.CUI_PING_FIXED_DELAY;
                    if (((Boolean) configManager.flags.get(flag2)).booleanValue()) {
                        // With fixed delay the next run starts the interval after the previous run
                        // ends, so slow runs push later ones back.
                        AppExecutors.scheduleExecutor.scheduleWithFixedDelay(adRequestManager, intValue, intValue, TimeUnit.MILLISECONDS);
                    } else {
                        // With fixed rate runs are due every interval from the start, regardless
                        // of how long each one takes.
                        AppExecutors.scheduleExecutor.scheduleAtFixedRate(adRequestManager, intValue, intValue, TimeUnit.MILLISECONDS);
                    }
                }
            }
        }
        // Sampling is checked again here because the setup block above may have been skipped on
        // this call.
        if (AdRequestManager.isSampled() && callback3 != null) {
            sendLock = AdRequestManager.sendLock;
            synchronized (sendLock) {
                ConfigManager configManager = ConfigManager.INSTANCE;
                // Events are dropped when the queue is full; for example with a limit of 100 and
                // 100 items queued, this call adds nothing.
                if (((WorkItemList) adRequestManager.protoStore.instance).getItemsCount() < ((Integer) configManager.flags.get(ConfigKeys.CUI_MAX_QUEUE_SIZE)).intValue()) {
                    ProtoMessage10 builder = CuiEvent.newBuilder();
                    int eventType = callback3.eventType;
                    // Each setter is preceded by copyOnWrite, following the protobuf-lite builder
                    // pattern, so the builder's instance is detached from any message already
                    // built before it is changed.
                    builder.copyOnWrite();
                    CuiEvent.setEventType((CuiEvent) builder.instance, eventType);
                    boolean successful = callback3.successful;
                    builder.copyOnWrite();
                    CuiEvent.setSuccessful((CuiEvent) builder.instance, successful);
                    long startTimeMs = callback3.startTimeMs;
                    builder.copyOnWrite();
                    CuiEvent.setStartTimeMs((CuiEvent) builder.instance, startTimeMs);
                    builder.copyOnWrite();
                    CuiEvent.setPlatform((CuiEvent) builder.instance);
                    String sdkVersion = adRequestManager.versionInfo.versionName;
                    builder.copyOnWrite();
                    CuiEvent.setSdkVersion((CuiEvent) builder.instance, sdkVersion);
                    String appId = adRequestManager.cuiUrl;
                    builder.copyOnWrite();
                    CuiEvent.setAppId((CuiEvent) builder.instance, appId);
                    String osVersion = Build.VERSION.RELEASE;
                    builder.copyOnWrite();
                    CuiEvent.setOsVersion((CuiEvent) builder.instance, osVersion);
                    int apiLevel = Build.VERSION.SDK_INT;
                    builder.copyOnWrite();
                    CuiEvent.setApiLevel((CuiEvent) builder.instance, apiLevel);
                    int errorCode = callback3.errorCode;
                    builder.copyOnWrite();
                    CuiEvent.setErrorCode((CuiEvent) builder.instance, errorCode);
                    int statusCode = callback3.statusCode;
                    builder.copyOnWrite();
                    CuiEvent.setStatusCode((CuiEvent) builder.instance, statusCode);
                    long pendingCount = adRequestManager.pendingCount;
                    builder.copyOnWrite();
                    CuiEvent.setPendingCount((CuiEvent) builder.instance, pendingCount);
                    int attempt = callback3.attempt;
                    builder.copyOnWrite();
                    CuiEvent.setAttempt((CuiEvent) builder.instance, attempt);
                    String requestId = callback3.requestId;
                    builder.copyOnWrite();
                    CuiEvent.setRequestId((CuiEvent) builder.instance, requestId);
                    String sessionId = callback3.sessionId;
                    builder.copyOnWrite();
                    CuiEvent.setSessionId((CuiEvent) builder.instance, sessionId);
                    String adUnitId = callback3.adUnitId;
                    builder.copyOnWrite();
                    CuiEvent.setAdUnitId((CuiEvent) builder.instance, adUnitId);
                    // The ad format comes from the manager's per-unit map; an unknown ad unit or
                    // one without a format gives an empty string.
                    AdUnitInfo adUnitInfo = adRequestManager.adUnitInfos.get(callback3.adUnitId);
                    String format;
                    FormatInfo formatInfo;
                    if (adUnitInfo != null && (formatInfo = adUnitInfo.format) != null) {
                        format = formatInfo.toString();
                    } else {
                        format = "";
                    }
                    builder.copyOnWrite();
                    CuiEvent.setAdFormat((CuiEvent) builder.instance, format);
                    String networkName = callback3.networkName;
                    builder.copyOnWrite();
                    CuiEvent.setNetworkName((CuiEvent) builder.instance, networkName);
                    String adapterClass = callback3.adapterClass;
                    builder.copyOnWrite();
                    CuiEvent.setAdapterClass((CuiEvent) builder.instance, adapterClass);
                    String errorMessage = callback3.errorMessage;
                    builder.copyOnWrite();
                    CuiEvent.setErrorMessage((CuiEvent) builder.instance, errorMessage);
                    String extras = callback3.extras;
                    builder.copyOnWrite();
                    CuiEvent.setExtras((CuiEvent) builder.instance, extras);
                    long durationMs = callback3.durationMs;
                    builder.copyOnWrite();
                    CuiEvent.setDurationMs((CuiEvent) builder.instance, durationMs);
                    // Experiment IDs are attached only when this flag is true; otherwise the field
                    // is left unset.
                    if (((Boolean) configManager.flags.get(ConfigKeys.CUI_SEND_EXPERIMENT_IDS)).booleanValue()) {
                        AbstractCollection experimentIds = adRequestManager.experimentIds;
                        builder.copyOnWrite();
                        CuiEvent.setExperimentIds((CuiEvent) builder.instance, experimentIds);
                    }
                    ProtoMessage10 protoStore = adRequestManager.protoStore;
                    ProtoMessage10 batchBuilder = CuiEventBatch.newBuilder();
                    batchBuilder.copyOnWrite();
                    // Each event is wrapped alone in its own batch before being appended to the
                    // stored list.
                    CuiEventBatch.setEvent((CuiEventBatch) batchBuilder.instance, (CuiEvent) builder.build());
                    protoStore.copyOnWrite();
                    WorkItemList.addItem((WorkItemList) protoStore.instance, (CuiEventBatch) batchBuilder.build());
                }
            }
        }
    }

    @Override
    public final void run() {
        // Each case casts target and payload to the classes that type needs; the pairing is set
        // only by the code that constructs the task.
        switch (this.taskType) {
            // Parses the CLD response and starts every adapter named under
            // initializer_settings.config, giving each a timeout-bounded future. After the loop it
            // waits on all of those futures to finish initialization, or reports a malformed-JSON
            // failure.
            case 0: {
                NetworkClient networkClient = (NetworkClient) ((TaggedTask) this.payload).payload;
                String str = (String) this.target;
                TraceEvent initEvent = CodecUtil.newEvent(networkClient.context, 5);
                initEvent.clearField();
                try {
                    ArrayList arrayList = new ArrayList();
                    // Only this lookup can reach the outer JSONException handler; errors inside an
                    // adapter's own data are caught per adapter, so one bad entry never aborts the
                    // others.
                    JSONObject jSONObject = new JSONObject(str).getJSONObject("initializer_settings").getJSONObject("config");
                    Iterator<String> keys = jSONObject.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        TraceEvent adapterEvent = CodecUtil.newEvent(networkClient.context, 5);
                        adapterEvent.clearField();
                        adapterEvent.setName(next);
                        // The same lock, start time, future and trace event are given to both the
                        // timeout listener and the init callback, so both refer to one adapter's
                        // state.
                        Object lock = new Object();
                        SettableTask future = new SettableTask();
                        Flag flag = ConfigKeys.ADAPTER_INIT_TIMEOUT_SECONDS;
                        ConfigManager configManager = ConfigManager.INSTANCE;
                        // The raw future is wrapped with the configured timeout in seconds on the
                        // client's scheduler, and it is the wrapped future that gets the listener
                        // and goes into the list.
                        ListenableTask timeoutFuture = MediaBoxParser.withTimeout(future, (Long) configManager.flags.get(flag), TimeUnit.SECONDS, networkClient.scheduler);
                        networkClient.initializer.markStarted(next);
                        networkClient.bootstrapper.onAdapterStart(next);
                        DependencyRegistry.INSTANCE.logSink.getClass();
                        // elapsedRealtime is monotonic, so time measured from it is not affected
                        // by wall-clock changes.
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        timeoutFuture.addListener(new TimeoutRunnable(elapsedRealtime, lock, next, future, networkClient, adapterEvent), networkClient.callbackExecutor);
                        arrayList.add(timeoutFuture);
                        AdapterInitCallbackStub callback = new AdapterInitCallbackStub(elapsedRealtime, lock, next, future, networkClient, adapterEvent);
                        JSONObject optJSONObject = jSONObject.optJSONObject(next);
                        ArrayList formatConfigs = new ArrayList();
                        if (optJSONObject != null) {
                            try {
                                // For data [{"format":"banner","data":{"k":"v"}}] this yields one
                                // FormatConfig with format "banner" and a bundle holding k="v"; a
                                // missing format becomes "", and every value is stored as a
                                // string.
                                JSONArray jSONArray = optJSONObject.getJSONArray("data");
                                for (int i = 0; i < jSONArray.length(); i++) {
                                    JSONObject jSONObject2 = jSONArray.getJSONObject(i);
                                    String optString = jSONObject2.optString("format", "");
                                    JSONObject optJSONObject2 = jSONObject2.optJSONObject("data");
                                    Bundle bundle = new Bundle();
                                    if (optJSONObject2 != null) {
                                        Iterator<String> keys2 = optJSONObject2.keys();
                                        while (keys2.hasNext()) {
                                            String next2 = keys2.next();
                                            bundle.putString(next2, optJSONObject2.optString(next2, ""));
                                        }
                                    }
                                    formatConfigs.add(new FormatConfig(bundle, optString));
                                }
                            } catch (JSONException ignored) {
                            }
                        }
                        // Status is recorded as 0 with an empty description before the adapter is
                        // even created.
                        networkClient.recordAdapterStatus(next, 0, "", false);
                        try {
                            // The adapter is created with an empty JSON object, and its
                            // initialization then runs on the client's executor rather than on
                            // this thread.
                            AdapterWrapper adapter = networkClient.config.createAdapter(next, new JSONObject());
                            networkClient.executor.execute(new AdapterInitTask(networkClient, next, callback, adapter, formatConfigs, 2, false));
                        } catch (AdapterCreationException ignored) {
                            try {
                                // lets the checked RemoteException be caught below
                                if (false) {
                                    throw (RemoteException) null;
                                }
                                callback.onInitializationFailed("Failed to create Adapter.");
                            } catch (RemoteException e) {
                                Logger4.warn("", e);
                            }
                        }
                    }
                    // Combines the timeout-wrapped futures from every adapter, not the raw ones,
                    // so each adapter counts as finished once it either succeeds or times out.
                    CombinedFuture combined = CombinedFuture.whenAll(arrayList);
                    InitFinishedTask finishedTask = new InitFinishedTask(9, networkClient, initEvent, false);
                    Executor callbackExecutor = networkClient.callbackExecutor;
                    // The registration object is not kept; the constructor call alone is used,
                    // with the finish task running on the callback executor.
                    new CallbackRegistration(combined, false, callbackExecutor, finishedTask);
                } catch (JSONException e2) {
                    // From here the failure path logs, notifies the bootstrapper, may queue a
                    // ping, fails initFuture, reports the exception and posts the init event
                    // marked as not enabled.
                    Logger4.severe("Malformed CLD response", e2);
                    networkClient.bootstrapper.onFailure("MalformedJson");
                    InitPingTracker tracker = networkClient.initializer;
                    synchronized (tracker) {
                        Flag flag2 = ConfigKeys.ADAPTER_STATUS_PINGS;
                        ConfigManager configManager2 = ConfigManager.INSTANCE;
                        // The ping is queued only when status pings are on and not suppressed, and
                        // the check and add happen under the tracker's monitor.
                        if (((Boolean) configManager2.flags.get(flag2)).booleanValue() && !((Boolean) configManager2.flags.get(ConfigKeys.ADAPTER_STATUS_PINGS_SUPPRESSED)).booleanValue()) {
                            HashMap pingParams = tracker.newPingParams();
                            pingParams.put("action", "aaia");
                            pingParams.put("aair", "MalformedJson");
                            tracker.pings.add(pingParams);
                        }
                    }
                    networkClient.initFuture.fail(e2);
                    DependencyRegistry.INSTANCE.codecRegistry.report("AdapterInitializer.updateAdapterStatus", e2);
                    AdRequestManager telemetry = networkClient.telemetry;
                    initEvent.setCause(e2);
                    initEvent.setEnabled(false);
                    telemetry.post(initEvent.build());
                }
                return;
            }
            // Unwraps the view from its wrapper and adds it to the host's container on the calling
            // thread.
            case 1: {
                ViewHost viewHost = (ViewHost) this.payload;
                viewHost.getClass();
                View view = (View) ObjectWrapperUtil.unwrap((IObjectWrapper2) this.target);
                viewHost.container.addView(view);
                return;
            }
            case 2:
                applyContext();
                return;
            // Registers the target view as a friendly obstruction on the session, only when the
            // feature flag is on, the measurement state is activated and the session is not
            // finished.
            case 3: {
                Flag flag3 = ConfigKeys.FRIENDLY_OBSTRUCTIONS;
                if (((Boolean) ConfigManager.INSTANCE.flags.get(flag3)).booleanValue() && Checks.omidState.activated) {
                    AdSession session = (AdSession) this.payload;
                    if (!session.finished) {
                        // The reason text is a constant, so this check fails only if the session's
                        // pattern rejects "Ad overlay", in which case the call throws.
                        if (!AdSession.REASON_PATTERN.matcher("Ad overlay").matches()) {
                            throw new IllegalArgumentException("FriendlyObstruction has detailed reason that contains characters not in [a-z][A-Z][0-9] or space");
                        }
                        ArrayList obstructions = session.obstructions;
                        Iterator iterator = obstructions.iterator();
                        View view = (View) this.target;
                        ObstructionRef existing = null;
                        while (iterator.hasNext()) {
                            ObstructionRef ref = (ObstructionRef) iterator.next();
                            // Entries are matched by the identity of the stored view, so a view
                            // already present is not added twice.
                            if (ref.viewRef.get() == view) {
                                existing = ref;
                                break;
                            }
                        }
                        if (existing == null) {
                            obstructions.add(new ObstructionRef(view));
                        }
                    }
                }
                return;
            }
            // Refreshes the host first, so the item read next is the current one, and applies the
            // config only when both config and item exist.
            case 4: {
                RequestHandler4 requestHandler4 = (RequestHandler4) this.payload;
                requestHandler4.getClass();
                WebViewHost host = (WebViewHost) this.target;
                host.refresh();
                HistoryItem item = host.currentItem();
                ParcelableConfig config = requestHandler4.clock.config;
                if (config != null && item != null) {
                    item.applyConfig(config);
                }
                return;
            }
            // Cases 5 to 8 each forward the target response info to the response listener of one
            // kind of ad loader, reached through the payload.
            case 5:
                ((BannerAdLoader) ((CrashReporter2) this.payload).holder).responseListener.onResponseInfo((AdResponseInfoParcelable) this.target);
                return;
            case 6:
                ((NativeAdLoader) ((AdLoaderWrapper) this.payload).delegate).responseListener.onResponseInfo((AdResponseInfoParcelable) this.target);
                return;
            case 7:
                ((InterstitialAdLoader) ((CrashReporter2) this.payload).holder).responseListener.onResponseInfo((AdResponseInfoParcelable) this.target);
                return;
            case 8:
                ((RewardedAdLoader) ((AdLoaderWrapper) this.payload).delegate).responseBuilder.onResponseInfo((AdResponseInfoParcelable) this.target);
                return;
            // Builds a ConfigLoadTask for the target request and hands it to the clock's worker
            // instead of running it on this thread.
            case 9: {
                RequestBuilder requestBuilder = (RequestBuilder) ((TaskOwner) this.payload).owner;
                BoundsCalculator boundsCalculator = requestBuilder.clock;
                boundsCalculator.getClass();
                ConfigLoadTask action = new ConfigLoadTask((ConfigRequest) this.target, 11);
                boundsCalculator.runOnWorker(action);
                return;
            }
            case 10:
                runPeriodicCollection();
                return;
            case 11:
                WebViewUtil.loadScript((WebView) this.payload, (String) this.target);
                return;
            case 12:
                ((FutureAggregator) this.payload).collectAll((FutureSet) this.target);
                return;
            // Returns the stored app set ID, or creates a new random one when none is stored or
            // the stored one has expired. For example a last-used time of 1000000000000 gives an
            // expiry of 1033696000000. With no last-used time the expiry stays -1, so the current
            // time always exceeds it and a new ID is made.
            case 13: {
                ConstantsHelper constantsHelper = (ConstantsHelper) this.payload;
                Context context2 = (Context) constantsHelper.payload;
                String string = ConstantsHelper.getAppSetIdPreferences(context2).getString("app_set_id", null);
                long lastUsed = ConstantsHelper.getAppSetIdPreferences((Context) constantsHelper.payload).getLong("app_set_id_last_used_time", -1);
                long expiry = -1;
                if (lastUsed != -1) {
                    // the stored ID expires 390 days after it was last used
                    expiry = 33696000000L + lastUsed;
                }
                ReportSettings reportSettings = (ReportSettings) this.target;
                if (string == null || System.currentTimeMillis() > expiry) {
                    String uuid = UUID.randomUUID().toString();
                    try {
                        // commit writes synchronously and returns false on failure; any failed
                        // write throws, which completes the task with the exception and skips
                        // setResult.
                        if (!context2.getSharedPreferences("app_set_id_storage", 0).edit().putString("app_set_id", uuid).commit()) {
                            String valueOf = String.valueOf(context2.getPackageName());
                            Log.e("AppSet", valueOf.length() != 0 ? "Failed to store app set ID generated for App ".concat(valueOf) : new String("Failed to store app set ID generated for App "));
                            throw new AppSetStorageException("Failed to store the app set ID.");
                        }
                        // If the ID is written but the creation time fails, the new ID stays
                        // stored while the task still fails.
                        ConstantsHelper.storeLastUsedTime(context2);
                        if (context2.getSharedPreferences("app_set_id_storage", 0).edit().putLong("app_set_id_creation_time", System.currentTimeMillis()).commit()) {
                            string = uuid;
                        } else {
                            String valueOf2 = String.valueOf(context2.getPackageName());
                            Log.e("AppSet", valueOf2.length() != 0 ? "Failed to store app set ID creation time for App ".concat(valueOf2) : new String("Failed to store app set ID creation time for App "));
                            throw new AppSetStorageException("Failed to store the app set ID creation time.");
                        }
                    } catch (AppSetStorageException e) {
                        reportSettings.task.setException(e);
                        return;
                    }
                } else {
                    try {
                        // An ID that is still valid only has its last-used time refreshed, which
                        // also pushes its expiry forward.
                        ConstantsHelper.storeLastUsedTime(context2);
                    } catch (AppSetStorageException e) {
                        reportSettings.task.setException(e);
                        return;
                    }
                }
                reportSettings.setResult(new AppSetIdInfo(string, 1));
                return;
            }
            // Clears the stored property when the result carries a null value and sets it
            // otherwise; both paths first require a non-empty package name and do nothing when no
            // request is found for it.
            case 14: {
                EventProcessor eventProcessor = (EventProcessor) this.target;
                eventProcessor.store.checkReady();
                EventResult eventResult = (EventResult) this.payload;
                if (eventResult.property.getValue() == null) {
                    eventProcessor.store.getClass();
                    String str2 = eventResult.packageName;
                    Checks.checkNotEmpty(str2);
                    AppEventRequest request = eventProcessor.store.findRequest(str2);
                    if (request != null) {
                        eventProcessor.store.clearProperty(eventResult, request);
                        return;
                    }
                    return;
                }
                eventProcessor.store.getClass();
                String str3 = eventResult.packageName;
                Checks.checkNotEmpty(str3);
                AppEventRequest request2 = eventProcessor.store.findRequest(str3);
                if (request2 != null) {
                    eventProcessor.store.setProperty(eventResult, request2);
                    return;
                }
                return;
            }
            case 15:
                notifyFailure();
                return;
            case 16:
                loadSharedPreferences();
                return;
            // Stores the new ID and calls onIdChanged only when a previous ID existed and differs.
            // The first assignment from null is silent, while replacing "a" with null counts as a
            // change because equals(null) is false.
            case 17: {
                Channel channel = (Channel) this.payload;
                IdentityState identity = ((ChannelConfig) channel.host).getIdentity();
                String previousId = identity.currentId;
                String newId = (String) this.target;
                boolean changed = previousId != null && !previousId.equals(newId);
                identity.currentId = newId;
                if (changed) {
                    ((ChannelConfig) channel.host).getIdentity().onIdChanged();
                    return;
                }
                return;
            }
            // Sets the event interceptor on the channel. Re-setting the same holder is allowed,
            // and a different one is accepted only while none is set; otherwise checkState is
            // given false.
            case 18: {
                Channel channel3 = ((AppMeasurementDynamiteService) this.target).class_.channel;
                ChannelConfig.checkChannel(channel3);
                channel3.checkOnWorkerThread();
                channel3.checkActive();
                InterceptorHolder current = channel3.eventInterceptor;
                InterceptorHolder interceptorHolder = (InterceptorHolder) this.payload;
                if (interceptorHolder != current) {
                    Checks.checkState("EventInterceptor already set.", current == null);
                }
                channel3.eventInterceptor = interceptorHolder;
                return;
            }
            // A session ID is returned only when the feature is enabled, analytics storage consent
            // is granted, the session has not expired at the current wall-clock time and the
            // stored ID is non-zero. In every other case the callback receives null.
            case 19: {
                Channel channel2 = (Channel) this.target;
                BoundsCalculator component = channel2.getComponent();
                ((FlagsSource) ProviderSupplier2.INSTANCE.get()).getClass();
                ChannelConfig channelConfig = (ChannelConfig) component.host;
                Long sessionId = null;
                if (channelConfig.config.isEnabled(null, ConfigFlag.GET_SESSION_ID)) {
                    if (component.getPreferences().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                        PreferenceStore preferences = component.getPreferences();
                        channelConfig.clock.getClass();
                        if (!preferences.isSessionExpired(System.currentTimeMillis()) && component.getPreferences().sessionId.get() != 0) {
                            sessionId = Long.valueOf(component.getPreferences().sessionId.get());
                        }
                    } else {
                        component.logger().warn.log("Analytics storage consent denied; will not get session id");
                    }
                } else {
                    component.logger().warn.log("getSessionId has been disabled.");
                }
                ChannelConfig channelConfig2 = (ChannelConfig) channel2.host;
                BundleCallback bundleCallback = (BundleCallback) this.payload;
                if (sessionId != null) {
                    ParamSanitizer sanitizer = channelConfig2.sanitizer;
                    ChannelConfig.checkSanitizer(sanitizer);
                    sanitizer.returnLong(bundleCallback, sessionId);
                    return;
                }
                try {
                    // A RemoteException from the null reply is logged through the channel's logger
                    // rather than thrown.
                    bundleCallback.send(null);
                    return;
                } catch (RemoteException e4) {
                    Logger3 logger = channelConfig2.logger;
                    ChannelConfig.checkLogger(logger);
                    logger.error.logWith(e4, "getSessionId failed with exception");
                    return;
                }
            }
            // Counts down pending acknowledgements and applies the accumulated update once they
            // reach zero. For example 3 pending minus a count of 2 leaves 1 and nothing is
            // applied; the next run with count 1 reaches 0 and applies it.
            case 20: {
                Flags2 player = (Flags2) this.payload;
                BitAccumulator bitAccumulator = (BitAccumulator) this.target;
                int remaining = player.pendingAcks - bitAccumulator.count;
                player.pendingAcks = remaining;
                // The reason and flags are kept across runs, so an update that arrives before the
                // count reaches zero is not lost.
                if (bitAccumulator.hasReason) {
                    player.pendingReason = bitAccumulator.reason;
                    player.hasPendingReason = true;
                }
                if (bitAccumulator.hasFlags) {
                    player.pendingFlags = bitAccumulator.flags;
                }
                if (remaining == 0) {
                    RecordSequence recordSequence = ((Source) bitAccumulator.source).sequence;
                    // Going from a non-empty to an empty sequence resets the mask index and time.
                    if (!player.current.sequence.isEmpty() && recordSequence.isEmpty()) {
                        player.maskIndex = -1;
                        player.maskTime = 0;
                    }
                    if (!recordSequence.isEmpty()) {
                        List asList = Arrays.asList(((CompositeSequence) recordSequence).children);
                        // The children are copied to the holders by position, so both lists must
                        // have the same size.
                        ArgChecks.checkArgument(asList.size() == player.holders.size());
                        for (int index = 0; index < asList.size(); index++) {
                            ((ValueHolder3) player.holders.get(index)).sequence = (RecordSequence) asList.get(index);
                        }
                    }
                    boolean hasPending = player.hasPendingReason;
                    long positionUs = -9223372036854775807L;
                    boolean changed = false;
                    // A change is reported only when a reason is pending and the key or the
                    // requested position differs from the current state.
                    if (!hasPending) {
                        changed = false;
                    } else if (!((Source) bitAccumulator.source).key.equals(player.current.key) || ((Source) bitAccumulator.source).positionUs != player.current.requestedPositionUs) {
                        changed = true;
                    }
                    if (changed) {
                        // positionUs keeps its initial value unless a change is found; for a
                        // non-empty sequence with a non-nested key the uid is also resolved into
                        // the scratch object.
                        if (!recordSequence.isEmpty() && !((Source) bitAccumulator.source).key.isNested()) {
                            Source source = (Source) bitAccumulator.source;
                            positionUs = source.positionUs;
                            recordSequence.resolve(source.key.uid, player.scratch);
                        } else {
                            positionUs = ((Source) bitAccumulator.source).positionUs;
                        }
                    }
                    // The pending reason is cleared before update is called, so the next batch
                    // starts without one.
                    player.hasPendingReason = false;
                    player.update((Source) bitAccumulator.source, 1, player.pendingFlags, changed, player.pendingReason, positionUs, -1);
                    return;
                }
                return;
            }
            case 21: {
                AppMeasurementDynamiteService appMeasurementDynamiteService = (AppMeasurementDynamiteService) this.target;
                ParamSanitizer sanitizer = appMeasurementDynamiteService.class_.sanitizer;
                ChannelConfig.checkSanitizer(sanitizer);
                ChannelConfig channelConfig3 = appMeasurementDynamiteService.class_;
                Boolean bool = channelConfig3.measurementEnabled;
                // A measurementEnabled value that was never set (null) is reported as false.
                sanitizer.returnBoolean((BundleCallback) this.payload, bool != null && bool.booleanValue());
                return;
            }
            // Handles a disconnect only while a service is set, so a repeated disconnect does
            // nothing; the service is cleared before onDisconnected is called.
            case 22: {
                MeasurementServiceConnection connection = (MeasurementServiceConnection) this.target;
                connection.host.checkOnWorkerThread();
                if (connection.host.service != null) {
                    AppMeasurementHost host2 = connection.host;
                    host2.service = null;
                    host2.logger().debug.logWith((ComponentName) this.payload, "Disconnected from device MeasurementService");
                    connection.host.checkOnWorkerThread();
                    connection.host.onDisconnected();
                    return;
                }
                return;
            }
            case 23:
                onServiceConnected();
                return;
            case 24:
                notifySuccess();
                return;
            // Converts the finished result into a new task and forwards that task's outcome to the
            // owner.
            case 25: {
                CollectorOwner collectorOwner2 = (CollectorOwner) this.target;
                Result2 result2;
                try {
                    result2 = ((ValueConverter) collectorOwner2.delegate).convert(((Result2) this.payload).getResult());
                } catch (WrappedExecutionException e) {
                    // The cause is unwrapped when it is an Exception; any other cause keeps the
                    // wrapper as the reported exception.
                    if (e.getCause() instanceof Exception) {
                        collectorOwner2.setException((Exception) e.getCause());
                        return;
                    } else {
                        collectorOwner2.setException(e);
                        return;
                    }
                } catch (CancellationException e) {
                    collectorOwner2.cancel();
                    return;
                } catch (Exception e) {
                    collectorOwner2.setException(e);
                    return;
                }
                ImmediateExecutor executor = TaskExecutors.immediate;
                // The owner is registered as success, completion and cancel listener on the
                // converted task, and notifyListeners is called after each queue addition so an
                // already finished task reports at once.
                CollectorOwner successListener = new CollectorOwner(executor, (ValueCallback2) collectorOwner2);
                ManagedResource listenerQueue = result2.listenerQueue;
                listenerQueue.add(successListener);
                result2.notifyListeners();
                result2.addCompleteListener(executor, collectorOwner2);
                listenerQueue.add(new CollectorOwner(executor, (CanceledListener) collectorOwner2));
                result2.notifyListeners();
                return;
            }
            // Posts the event to the dispatcher's handler; when no handler is set the event is
            // dropped.
            case 26: {
                TimestampOwner dispatcher = ((MediaRenderer) ((ConfigLoadTask) this.payload).subject).eventDispatcher;
                Handler handler = (Handler) dispatcher.handler;
                if (handler != null) {
                    handler.post(new ActionTask(dispatcher, (RenderEvent) this.target, 4));
                    return;
                }
                return;
            }
            case 27: {
                ((PendingAction) this.target).execute();
                ((ActionOwner) this.payload).getClass();
                int status = GameActivity.status;
                return;
            }
            // Runs the Callable and completes the result with its value or its exception; an Error
            // or other Throwable is wrapped in a RuntimeException, so it completes result22
            // instead of escaping run().
            default: {
                Result2 result22 = (Result2) this.payload;
                try {
                    result22.setResult(((Callable) this.target).call());
                    return;
                } catch (Exception e7) {
                    result22.setException(e7);
                    return;
                } catch (Throwable th2) {
                    result22.setException(new RuntimeException(th2));
                    return;
                }
            }
        }
    }
}

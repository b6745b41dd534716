/*
 * Runs one of many unrelated tasks on a thread or executor, chosen by the integer taskType, with
 * each task reading the untyped target and argument fields cast to the classes that branch
 * expects. The tasks include measurement startup and consent resolution, consent and screen
 * updates sent to a measurement service, chaining of asynchronous task continuations, building ad
 * inspector JSON, tracking which view a session watches, copying a stream into a file descriptor,
 * and setting up a media period's seek map. The constructors only store the three values, and
 * run() does all the work. Each branch depends on the caller pairing the type code with objects of
 * the matching classes, otherwise a ClassCastException is thrown at run time. Any Throwable a
 * branch throws leaves run() unchanged and unwrapped through rethrowUnchecked.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import pop.bubble.bezier.GameActivity;

public final class Runnable2 implements Runnable {
    /**
     * Selects the branch in run(). Codes 0 through 27 each have their own case, and every other
     * value, including negatives, goes to the default media seek-map branch.
     */
    public final int taskType;
    /**
     * The primary operand of the task. Its real class depends entirely on taskType and is cast
     * inside each branch.
     */
    public final Object target;
    /**
     * The secondary operand of the task, cast per branch like target. Some branches, such as 14,
     * read only part of it.
     */
    public final Object argument;

    /**
     * Stores the code and operands in target-then-argument order. The constructor at the end of
     * the class takes argument first, so swapping them between the two constructors hands each
     * branch the wrong objects.
     */
    public Runnable2(int taskType, Object target, Object argument, boolean flag) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Moves only the first entry of the PendingItem array in target into the pool's ready queue. A
     * null first entry queues nothing, and later array entries are never read.
     */
    private final void queueFirst() {
        PrewarmedPool pool = (PrewarmedPool) this.argument;
        PendingItem item = ((PendingItem[]) this.target)[0];
        if (item != null) {
            WrappedItem wrapped = ItemWrappers.wrap(item);
            PendingQueue queue = pool.queue;
            // The deque is changed while holding the queue's monitor, so other code that
            // synchronizes on the same queue never sees it half updated.
            synchronized (queue) {
                // addFirst puts the wrapped item ahead of every entry already in the deque instead
                // of behind them.
                queue.readyQueue.addFirst(wrapped);
            }
        }
    }

    /**
     * Waits for the lock holder's monitor to become free, then has the dispatcher reached through
     * the position holder's Broadcaster dispatch event code 1013 with a DispatchEvent(9) to the
     * target it resolves from its owner's key.
     */
    private final void flushCallbacks() {
        PositionHolder positionHolder = (PositionHolder) this.argument;
        LockHolder lockHolder = (LockHolder) this.target;
        // Waits until any current holder of the lock has released it
        synchronized (lockHolder) {}
        int unusedMode = DispatchConfig.mode;
        EventDispatcher dispatcher = ((Broadcaster) positionHolder.holder).surfaceOwner.dispatcher;
        // resolve runs first, so the dispatch goes to whatever the owner's current key maps to at
        // this moment, not at construction.
        dispatcher.dispatch(dispatcher.resolve((DispatchKey) dispatcher.owner.key), 1013, new DispatchEvent(9));
    }

    /**
     * Builds and wires the measurement runtime on its worker thread, then runs the one-time
     * startup steps in order: logging hints, a component count check, trigger receiver setup,
     * default consent, DMA consent, TCF listener, first-open time, app id change handling, and
     * collection start. The steps read state the earlier steps set, such as runtime.identity and
     * the consent stored in the DataStore, so reordering them changes the outcome.
     */
    private final void initializeMeasurement() {
        MeasurementRuntime runtime = (MeasurementRuntime) this.target;
        WorkerScheduler scheduler = runtime.scheduler;
        MeasurementRuntime.verifyPresent(scheduler);
        // Confirms the scheduler's worker is the current thread before any component is created,
        // because the components below are built and stored without extra locking.
        scheduler.checkOnWorker();
        MeasurementStorage storage = new MeasurementStorage(runtime);
        storage.setUp();
        // Each new component is assigned to the runtime only after its setUp or initialize call
        // returns, so later reads through runtime never see an unprepared object.
        runtime.storage = storage;
        AppStartArgs args = (AppStartArgs) this.argument;
        long startTime = args.startTime;
        AppIdentity identity = new AppIdentity(runtime, startTime);
        identity.initialize();
        runtime.identity = identity;
        ClientComponent clientComponent = new ClientComponent(runtime);
        clientComponent.initialize();
        runtime.clientComponent = clientComponent;
        EventTracker tracker = new EventTracker(runtime);
        tracker.initialize();
        runtime.serviceClient = tracker;
        MeasurementUtils utils = runtime.utils;
        // utils, store and identity follow the same guard: reject a second initialization with
        // IllegalStateException, run the hook, add one to the runtime's shared initializedCount,
        // then set initialized. Running this branch twice for one runtime therefore fails here.
        if (utils.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        utils.onInitialize();
        MeasurementRuntime utilsRuntime = (MeasurementRuntime) utils.runtime;
        // These increments are what the componentCount comparison further down checks.
        utilsRuntime.initializedCount.incrementAndGet();
        utils.initialized = true;
        DataStore store = runtime.store;
        if (store.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        store.onInitialize();
        ((MeasurementRuntime) store.runtime).initializedCount.incrementAndGet();
        store.initialized = true;
        // This is the AppIdentity created above, read back through runtime.identity where it was
        // just stored.
        AppIdentity registeredIdentity = runtime.identity;
        if (registeredIdentity.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        registeredIdentity.initializeIdentity();
        ((MeasurementRuntime) registeredIdentity.runtime).initializedCount.incrementAndGet();
        registeredIdentity.initialized = true;
        MeasurementLog log = runtime.log;
        MeasurementRuntime.verifyPresent(log);
        Long version = 84002L;
        LogChannel info = log.info;
        info.logValue(version, "App measurement initialized, version");
        MeasurementRuntime.verifyPresent(log);
        info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String packageName = identity.getPackageName();
        // The debug-mode hint is logged only when no app id override is set. If the system
        // property equals the package name, the hint explains how to turn the mode off, otherwise
        // how to turn it on. An empty package name always takes the "enable" branch.
        if (TextUtils.isEmpty(runtime.appIdOverride)) {
            if (TextUtils.isEmpty(packageName) ? false
                    : utilsRuntime.config.getSystemProperty("debug.firebase.analytics.app").equals(packageName)) {
                MeasurementRuntime.verifyPresent(log);
                info.log("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
            } else {
                MeasurementRuntime.verifyPresent(log);
                info.log("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                        + packageName);
            }
        }
        MeasurementRuntime.verifyPresent(log);
        log.debug.log("Debug-level message logging enabled");
        // A mismatch only logs both counts as an error, and startup continues, so runtime.started
        // is set even when some component did not count itself.
        int componentCount = runtime.componentCount;
        AtomicInteger initializedCount = runtime.initializedCount;
        if (componentCount != initializedCount.get()) {
            MeasurementRuntime.verifyPresent(log);
            Integer expected = runtime.componentCount;
            Integer actual = initializedCount.get();
            log.error.logValues(expected, actual, "Not all components initialized");
        }
        runtime.started = true;
        InitializationParams params = args.initializationParams;
        WorkerScheduler workerScheduler = runtime.scheduler;
        MeasurementRuntime.verifyPresent(workerScheduler);
        workerScheduler.checkOnWorker();
        TriggersFeature.check();
        Flag triggersFlag = Flags.triggersFlag;
        MeasurementConfig config = runtime.config;
        // The trigger broadcast receiver is registered only when the triggers flag is on and the
        // support level equals 1.
        if (config.isFlagEnabled(null, triggersFlag)) {
            MeasurementRuntime.verifyInitialized(utils);
            utils.checkOnWorker();
            if (utils.getTriggerSupportLevel() == 1L) {
                utils.checkOnWorker();
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                MeasurementRuntime receiverRuntime = (MeasurementRuntime) utils.runtime;
                AppReceiver receiver = new AppReceiver(receiverRuntime);
                Context context = receiverRuntime.context;
                // The registration call depends on the platform: the export-flags registrar when
                // ApiLevels supports it, the O registrar on API 26 and above, otherwise plain
                // Context.registerReceiver without flags.
                if (ApiLevels.supportsReceiverExportFlags()) {
                    ModernReceiverRegistrar.register(context, receiver, filter, null, null, 2);
                } else if (Build.VERSION.SDK_INT >= 26) {
                    ReceiverRegistrarO.register(context, receiver, filter, null, null, 2);
                } else {
                    context.registerReceiver(receiver, filter, null, null);
                }
                utils.getLog().debug.log("Registered app receiver");
            }
        }
        // Default consent is resolved next. Manifest defaults win when present and the store
        // accepts source -10. Otherwise, with a GMP app id and a stored source of 0, 10, 30 or 40,
        // an all-null consent at -10 is written at once. Otherwise, with no GMP app id, consent is
        // taken from the initialization extras at source 30. For example, a manifest with ad
        // storage true and analytics absent, plus canOverrideConsent(-10) true, gives
        // ConsentSettings(true, null, -10).
        MeasurementRuntime.verifyInitialized(store);
        ConsentSettings consent = store.getConsentSettings();
        Boolean adStorage = config.getManifestBoolean("google_analytics_default_allow_ad_storage");
        Boolean analyticsStorage = config.getManifestBoolean("google_analytics_default_allow_analytics_storage");
        long timestamp = runtime.initTimestamp;
        AnalyticsFrontend frontend = runtime.frontend;
        ConsentSettings defaultConsent;
        resolved: {
            // The fallback path runs when both manifest values are missing, or when the store
            // refuses an override at -10 even though a manifest value exists.
            if (adStorage == null && analyticsStorage == null || !store.canOverrideConsent(-10)) {
                checked: {
                    if (!TextUtils.isEmpty(runtime.getIdentity().getGmpAppId())) {
                        int source = consent.source;
                        if (source == 0 || source == 30 || source == 10 || source == 30 || source == 30 || source == 40) {
                            MeasurementRuntime.verifyActive(frontend);
                            frontend.setConsent(new ConsentSettings(null, null, -10), timestamp);
                            // Leaves only the checked block. defaultConsent still becomes null,
                            // because the consent has already been written directly to the
                            // frontend.
                            break checked;
                        }
                    }
                    if (TextUtils.isEmpty(runtime.getIdentity().getGmpAppId()) && params != null) {
                        Bundle extras = params.extras;
                        if (extras != null && store.canOverrideConsent(30)) {
                            defaultConsent = ConsentSettings.fromBundle(30, extras);
                            // Use the bundle's consent only if it sets at least one value
                            for (Object value : defaultConsent.consentMap.values()) {
                                if (value != null) {
                                    break resolved;
                                }
                            }
                        }
                    }
                }
                // null means no default is written below, and the consent already stored is
                // applied unchanged.
                defaultConsent = null;
            } else {
                defaultConsent = new ConsentSettings(adStorage, analyticsStorage, -10);
            }
        }
        // A chosen default is written with the init timestamp and also replaces the local consent,
        // so applyConsent sees the new value, not the stored one.
        if (defaultConsent != null) {
            MeasurementRuntime.verifyActive(frontend);
            frontend.setConsent(defaultConsent, timestamp);
            consent = defaultConsent;
        }
        MeasurementRuntime.verifyActive(frontend);
        frontend.applyConsent(consent);
        DmaFeature.check();
        // DMA consent is compared with the source stored under dma_consent_settings. A manifest
        // ad_user_data value is proposed at -10 when the stored source is -10 or more. Otherwise,
        // with a GMP app id and a stored source of 0 or 30, an all-null state is proposed at -10.
        // Otherwise, with no GMP app id, values come from the initialization extras.
        if (config.isFlagEnabled(null, Flags.dmaConsentFlag)) {
            store.checkOnWorker();
            int dmaSource = DmaConsentState.parse(store.getPrefs().getString("dma_consent_settings", null)).source;
            Boolean adUserData = config.getManifestBoolean("google_analytics_default_allow_ad_user_data");
            if (adUserData != null && -10 <= dmaSource) {
                MeasurementRuntime.verifyActive(frontend);
                DmaConsentState state = new DmaConsentState(adUserData, -10, null, null);
                // The proposal is posted as a task-20 Runnable2 and not written here. That branch
                // checks the stored source again on the scheduler before saving anything.
                frontend.getScheduler().post(new Runnable2(20, frontend, state, false));
            } else if (!TextUtils.isEmpty(runtime.getIdentity().getGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                MeasurementRuntime.verifyActive(frontend);
                DmaConsentState state = new DmaConsentState((Boolean) null, -10, (Boolean) null, (String) null);
                frontend.getScheduler().post(new Runnable2(20, frontend, state, false));
            } else {
                if (TextUtils.isEmpty(runtime.getIdentity().getGmpAppId()) && params != null) {
                    Bundle extras = params.extras;
                    // Extras are considered only when the stored source is 30 or more, and the
                    // posted state is built at source 30.
                    if (extras != null && 30 <= dmaSource) {
                        DmaConsentState state = DmaConsentState.fromBundle(30, extras);
                        for (Object value : state.consentMap.values()) {
                            if (value != null) {
                                MeasurementRuntime.verifyActive(frontend);
                                frontend.getScheduler().post(new Runnable2(20, frontend, state, false));
                                // The break ensures the state is posted once, however many of its
                                // values are non-null.
                                break;
                            }
                        }
                    }
                }
                if (TextUtils.isEmpty(runtime.getIdentity().getGmpAppId()) && params != null) {
                    Bundle extras = params.extras;
                    // Personalized ads are set from extras only when no setting is stored yet. A
                    // missing or unparseable ad_personalization string gives null and is skipped.
                    if (extras != null && store.personalizedAdsSetting.get() == null) {
                        Boolean personalization = ConsentSettings.parseConsent(extras.getString("ad_personalization"));
                        if (personalization != null) {
                            MeasurementRuntime.verifyActive(frontend);
                            String value = personalization.toString();
                            frontend.setUserProperty(params.origin, "allow_personalized_ads", value, false);
                        }
                    }
                }
            }
        }
        ((TcfFeatureFlags) TcfFeature.supplier.get()).getClass();
        // With the TCF flag on, the task and the preference listener are created only once,
        // guarded by the null check. The listener is then registered on the app preferences, and
        // the consent is refreshed at once so current values apply without waiting for a
        // preference change.
        if (config.isFlagEnabled(null, Flags.tcfClientFlag)) {
            MeasurementRuntime.verifyPresent(log);
            log.debug.log("TCF client enabled.");
            MeasurementRuntime.verifyActive(frontend);
            frontend.checkOnWorker();
            frontend.getLog().debug.log("Register tcfPrefChangeListener.");
            if (frontend.tcfPrefListener == null) {
                MeasurementRuntime frontendRuntime = (MeasurementRuntime) frontend.runtime;
                frontend.tcfTask = new TcfTask(frontend, frontendRuntime, 0);
                frontend.tcfPrefListener = new PrefListener(frontend, 1);
            }
            frontend.getStore().getAppPrefs().registerOnSharedPreferenceChangeListener(frontend.tcfPrefListener);
            MeasurementRuntime.verifyActive(frontend);
            frontend.refreshTcfConsent();
        }
        LongPref firstOpen = store.firstOpenTime;
        // The first-open time is written only while the stored value is 0, so the earliest
        // initialization timestamp is kept across later starts.
        if (firstOpen.get() == 0L) {
            MeasurementRuntime.verifyPresent(log);
            Long firstOpenTime = timestamp;
            log.verbose.logValue(firstOpenTime, "Persisting first open");
            firstOpen.set(timestamp);
        }
        MeasurementRuntime.verifyActive(frontend);
        ResetTracker resetTracker = frontend.resetTracker;
        // A pending reset is cleared only when the reset tracker is both enabled and has one
        // pending.
        if (resetTracker.isEnabled() && resetTracker.isPending()) {
            DataStore trackerStore = resetTracker.runtime.store;
            MeasurementRuntime.verifyInitialized(trackerStore);
            trackerStore.pendingReset.set(null);
        }
        // Two paths follow. When uploading is possible, the app ids are checked and collection
        // starts. Otherwise only configuration problems are logged.
        if (runtime.canUpload()) {
            boolean noAppId = TextUtils.isEmpty(runtime.getIdentity().getGmpAppId());
            StringPref storedId = store.storedId;
            // The app id check is skipped entirely when neither a GMP app id nor an AdMob app id
            // is set.
            appIdCheck: {
                if (noAppId) {
                    AppIdentity current = runtime.getIdentity();
                    current.checkInitialized();
                    if (TextUtils.isEmpty(current.admobAppId)) {
                        break appIdCheck;
                    }
                }
                runtime.verifyState();
                String gmpAppId = runtime.getIdentity().getGmpAppId();
                store.checkOnWorker();
                String storedGmpAppId = store.getPrefs().getString("gmp_app_id", null);
                AppIdentity current = runtime.getIdentity();
                current.checkInitialized();
                String admobAppId = current.admobAppId;
                store.checkOnWorker();
                // Compares the current GMP and AdMob ids with the ones stored at the last start.
                // On a change, every preference is cleared except measurement_enabled, local data
                // is reset, the service client is disconnected and reset, first open restarts at
                // this timestamp, and the stored id is cleared.
                if (MeasurementUtils.hasAppIdChanged(gmpAppId, storedGmpAppId, admobAppId,
                        store.getPrefs().getString("admob_app_id", null))) {
                    MeasurementRuntime.verifyPresent(log);
                    log.info.log("Rechecking which service to use due to a GMP App Id change");
                    store.checkOnWorker();
                    store.checkOnWorker();
                    Boolean measurementEnabled;
                    // contains() tells an absent key apart from a stored true, so the value is
                    // written back after clear() only if it existed.
                    if (store.getPrefs().contains("measurement_enabled")) {
                        measurementEnabled = store.getPrefs().getBoolean("measurement_enabled", true);
                    } else {
                        measurementEnabled = null;
                    }
                    SharedPreferences.Editor editor = store.getPrefs().edit();
                    editor.clear();
                    editor.apply();
                    if (measurementEnabled != null) {
                        store.checkOnWorker();
                        SharedPreferences.Editor enabledEditor = store.getPrefs().edit();
                        enabledEditor.putBoolean("measurement_enabled", measurementEnabled);
                        enabledEditor.apply();
                    }
                    runtime.getLocalStore().resetData();
                    runtime.serviceClient.disconnect();
                    runtime.serviceClient.reset();
                    firstOpen.set(timestamp);
                    storedId.set(null);
                }
                // The current ids are saved whether or not they changed, so the next start
                // compares against these values.
                String newGmpAppId = runtime.getIdentity().getGmpAppId();
                store.checkOnWorker();
                SharedPreferences.Editor editor = store.getPrefs().edit();
                editor.putString("gmp_app_id", newGmpAppId);
                editor.apply();
                AppIdentity updated = runtime.getIdentity();
                updated.checkInitialized();
                String newAdmobAppId = updated.admobAppId;
                store.checkOnWorker();
                SharedPreferences.Editor admobEditor = store.getPrefs().edit();
                admobEditor.putString("admob_app_id", newAdmobAppId);
                admobEditor.apply();
            }
            // Without analytics storage consent the stored id is cleared first, so the frontend's
            // cached id becomes null.
            if (!store.getConsentSettings().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                storedId.set(null);
            }
            MeasurementRuntime.verifyActive(frontend);
            frontend.setCachedId(storedId.get());
            MeasurementRuntime.verifyInitialized(utils);
            // Loading the class by name checks whether the remote config library is present. If it
            // is missing and a rollout state is stored, a warning is logged and the state is
            // cleared.
            try {
                ((MeasurementRuntime) utils.runtime).context.getClassLoader()
                        .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
            } catch (ClassNotFoundException e) {
                StringPref rolloutState = store.rolloutState;
                if (!TextUtils.isEmpty(rolloutState.get())) {
                    MeasurementRuntime.verifyPresent(log);
                    log.warning.log("Remote config removed with active feature rollouts");
                    rolloutState.set(null);
                }
            }
            // Collection setup is skipped when neither app id is set, matching the appIdCheck
            // condition above.
            collection: {
                if (TextUtils.isEmpty(runtime.getIdentity().getGmpAppId())) {
                    AppIdentity current = runtime.getIdentity();
                    current.checkInitialized();
                    if (TextUtils.isEmpty(current.admobAppId)) {
                        break collection;
                    }
                }
                boolean enabled = runtime.isEnabled();
                SharedPreferences deferredPrefs = store.deferredPrefs;
                // The deferred-collection flag is written only when it is not stored yet, or the
                // deferred prefs are missing, and the manifest does not deactivate collection. Its
                // value is the opposite of isEnabled. For example, enabled false, key absent and
                // no deactivation store true.
                if (deferredPrefs == null ? true : !deferredPrefs.contains("deferred_analytics_collection")) {
                    Boolean deactivated = config.getManifestBoolean("firebase_analytics_collection_deactivated");
                    if (!(deactivated != null && deactivated.booleanValue())) {
                        store.setDeferredCollection(!enabled);
                    }
                }
                if (enabled) {
                    MeasurementRuntime.verifyActive(frontend);
                    frontend.enableCollection();
                }
                EngagementTracker engagementTracker = runtime.engagementTracker;
                MeasurementRuntime.verifyActive(engagementTracker);
                // The session timer is restarted before service work starts, whether or not
                // collection was enabled above.
                engagementTracker.sessionTimer.restart();
                runtime.getServiceClient().fetchInto(new AtomicReference<>());
                EventTracker serviceClient = runtime.getServiceClient();
                Bundle eventParams = store.defaultEventParams.getBundle();
                serviceClient.checkOnWorker();
                serviceClient.checkInitialized();
                AppInfo appInfo = serviceClient.buildAppInfo(false);
                // Sends the stored default event parameters to the service together with freshly
                // built app info, as service call code 28.
                serviceClient.runOnService(new ServiceCall(serviceClient, appInfo, eventParams, 28));
            }
        } else {
            // In the non-upload path something is logged only when measurement is enabled. Missing
            // permissions are reported, and the receiver and service are checked unless this is an
            // instant app or the manifest check is skipped. The final error is always logged in
            // this path.
            if (runtime.isEnabled()) {
                MeasurementRuntime.verifyInitialized(utils);
                if (!utils.hasPermission("android.permission.INTERNET")) {
                    MeasurementRuntime.verifyPresent(log);
                    log.error.log("App is missing INTERNET permission");
                }
                if (!utils.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                    MeasurementRuntime.verifyPresent(log);
                    log.error.log("App is missing ACCESS_NETWORK_STATE permission");
                }
                Context context = runtime.context;
                if (!AppEnvironment.of(context).isInstantApp() && !config.skipsManifestCheck()) {
                    if (!MeasurementUtils.isReceiverEnabled(context)) {
                        MeasurementRuntime.verifyPresent(log);
                        log.error.log("AppMeasurementReceiver not registered/enabled");
                    }
                    if (!MeasurementUtils.isServiceEnabled(context)) {
                        MeasurementRuntime.verifyPresent(log);
                        log.error.log("AppMeasurementService not registered/enabled");
                    }
                }
                MeasurementRuntime.verifyPresent(log);
                log.error.log("Uploading is not possible. App measurement disabled");
            }
        }
        // A second triggers check. With support level 1, the trigger task runs on a new thread so
        // it does not occupy the worker.
        TriggersFeature.check();
        if (config.isFlagEnabled(null, Flags.triggersFlag)) {
            MeasurementRuntime.verifyInitialized(utils);
            utils.checkOnWorker();
            if (utils.getTriggerSupportLevel() == 1L) {
                MeasurementRuntime.verifyActive(frontend);
                TriggerTask triggerTask = new TriggerTask(frontend, 0);
                new Thread(triggerTask).start();
            }
        }
        // initFlag is set last, so an exception in any earlier step leaves it unset.
        store.initFlag.set(true);
    }

    /**
     * Runs the initializer under its own lock, so concurrent attach calls for the same initializer
     * run one after another.
     */
    private final void attachContext() {
        ContextInitializer initializer = (ContextInitializer) this.argument;
        Context context = (Context) this.target;
        synchronized (initializer.lock) {
            initializer.initialize(context);
            return;
        }
    }

    /**
     * Reads the failure listener under the registration's lock. A null listener means nothing is
     * reported. Otherwise the task's exception must be non-null, or checkNotNull fails before the
     * listener is called.
     */
    private final void reportException() {
        synchronized (((ListenerRegistration) this.target).lock) {
            FailureListener listener = (FailureListener) ((ListenerRegistration) this.target).listener;
            if (listener != null) {
                Exception e = ((TaskImpl) this.argument).getException();
                Checks.checkNotNull(e);
                listener.onFailure(e);
            }
        }
    }

    /**
     * Under the handler's monitor, marks the connection attempt as finished, then, unless the
     * client abandoned the connection, installs the bound service on the client on its worker
     * thread. recordActivity and flushPending run only after the service is set.
     */
    private final void onServiceConnected() {
        synchronized ((ServiceConnectionHandler) this.target) {
            ((ServiceConnectionHandler) this.target).connecting = false;
            if (!((ServiceConnectionHandler) this.target).client.isConnectionAbandoned()) {
                ((ServiceConnectionHandler) this.target).client.getLog().verbose.log("Connected to service");
                EventTracker client = ((ServiceConnectionHandler) this.target).client;
                MeasurementService service = (MeasurementService) this.argument;
                client.checkOnWorker();
                client.service = service;
                client.recordActivity();
                client.flushPending();
            }
        }
    }

    /**
     * Each case returns directly after its work, except case 13, which ends with a throw. The
     * outer catch passes every Throwable, checked ones included, to rethrowUnchecked unchanged.
     */
    @Override
    public final void run() {
        try {
            switch (this.taskType) {
                case 0:
                    {
                        // Gets the response from the source and hands it to the listener. A
                        // RemoteException is logged with an empty message and not rethrown.
                        ResponseSource source = (ResponseSource) this.argument;
                        ResponseListener listener = (ResponseListener) this.target;
                        try {
                            // Keeps the RemoteException handler below valid for the compiler
                            if (false) {
                                throw (RemoteException) null;
                            }
                            listener.onResponse(source.getResponse());
                        } catch (RemoteException e) {
                            AdLog.logError("", e);
                        }
                        return;
                    }
                case 1:
                    {
                        // Builds the inspector JSON while holding the manager's monitor, so the
                        // manager's fields are read at one consistent point. The redirect URL is
                        // added after the lock is released, and the result is set on the inspector
                        // view as the string window.inspectorInfo.
                        AdInspectorHost host = (AdInspectorHost) this.argument;
                        String redirectUrl = (String) this.target;
                        AdInspectorManager manager = host.manager;
                        JSONObject object;
                        synchronized (manager) {
                            object = new JSONObject();
                            try {
                                object.put("platform", "ANDROID");
                                if (!TextUtils.isEmpty(manager.sdkVersion)) {
                                    // The version gets a fixed prefix. An sdkVersion of "1.2" is
                                    // written as "afma-sdk-a-v1.2", and an empty one omits the
                                    // key.
                                    object.put("sdkVersion", "afma-sdk-a-v" + manager.sdkVersion);
                                }
                                object.put("internalSdkVersion", manager.internalSdkVersion);
                                object.put("osVersion", Build.VERSION.RELEASE);
                                object.put("adapters", manager.adapterRegistry.describeAdapters());
                                AdFlag pluginFlag = AdFlags.inspectorPluginFlag;
                                AdSettings settings = AdSettings.instance;
                                if ((Boolean) settings.flagReader.read(pluginFlag)) {
                                    String plugin = AdRuntime.instance.adState.pluginName;
                                    if (!TextUtils.isEmpty(plugin)) {
                                        object.put("plugin", plugin);
                                    }
                                }
                                long networkExtrasExpiry = manager.networkExtrasExpiry;
                                AdRuntime adRuntime = AdRuntime.instance;
                                // The expiry is compared in seconds, because currentTimeMillis is
                                // divided by 1000. For an expiry of 1000 and a current time of
                                // 2000 seconds, networkExtras is reset to "{}" in the manager
                                // itself, not only in the output.
                                if (networkExtrasExpiry < System.currentTimeMillis() / 1000L) {
                                    manager.networkExtras = "{}";
                                }
                                object.put("networkExtras", manager.networkExtras);
                                object.put("adSlots", manager.getAdSlots());
                                object.put("appInfo", manager.appInfoSource.getAppInfo());
                                String cld = adRuntime.adState.getSettings().getAppSettings().cldJson;
                                if (!TextUtils.isEmpty(cld)) {
                                    // The cld string is parsed into a nested object. Invalid JSON
                                    // throws JSONException, so every key after this one is missing
                                    // from the result.
                                    object.put("cld", new JSONObject(cld));
                                }
                                AdFlag serverDataFlag = AdFlags.inspectorServerDataFlag;
                                if ((Boolean) settings.flagReader.read(serverDataFlag)) {
                                    JSONObject serverData = manager.serverData;
                                    if (serverData != null) {
                                        AdLog.logDebug("Server data: " + serverData.toString());
                                        object.put("serverData", manager.serverData);
                                    }
                                }
                                AdFlag gestureFlag = AdFlags.inspectorGestureFlag;
                                if ((Boolean) settings.flagReader.read(gestureFlag)) {
                                    object.put("openAction", manager.openAction);
                                    object.put("gesture", manager.gesture);
                                }
                                object.put("isGamRegisteredTestDevice", adRuntime.testDeviceState.isTestDevice());
                                DeviceInfo deviceInfo = AdClientRuntime.instance.deviceInfo;
                                object.put("isSimulator", DeviceInfo.isEmulator());
                            } catch (JSONException e) {
                                AdRuntime.instance.adState.reportException("Inspector.toJson", e);
                                AdLog.logWarning("Ad inspector encountered an error", e);
                            }
                        }
                        if (!TextUtils.isEmpty(redirectUrl)) {
                            try {
                                object.put("redirectUrl", redirectUrl);
                            } catch (JSONException e) {}
                        }
                        host.inspectorView.setProperty("window.inspectorInfo", object.toString());
                        return;
                    }
                case 2:
                    {
                        // Applies the continuation to the finished task in argument and chains it
                        // to the task it returns. A WrappedExecutionException is unwrapped when
                        // its cause is an Exception. A null return fails the task with
                        // NullPointerException. Otherwise the task is registered on the returned
                        // task as success, failure and cancel listener, all on the direct
                        // executor.
                        ContinuationTask task = (ContinuationTask) this.target;
                        TaskImpl next;
                        try {
                            next = (TaskImpl) task.continuation.then((TaskImpl) this.argument);
                        } catch (WrappedExecutionException e) {
                            // Only Exception causes are unwrapped. An Error cause leaves the
                            // wrapper itself as the task's exception.
                            if (e.getCause() instanceof Exception) {
                                task.result.setException((Exception) e.getCause());
                                return;
                            }
                            task.result.setException(e);
                            return;
                        } catch (Exception e) {
                            task.result.setException(e);
                            return;
                        }
                        if (next == null) {
                            task.onFailure(new NullPointerException("Continuation returned null"));
                        } else {
                            TaskExecutor executor = TaskExecutors.direct;
                            ListenerRegistration registration = new ListenerRegistration(executor, (SuccessListener) task);
                            ListenerQueue listeners = next.listeners;
                            listeners.add(registration);
                            next.notifyListeners();
                            next.addFailureListener(executor, task);
                            listeners.add(new ListenerRegistration(executor, (CancelListener) task));
                            next.notifyListeners();
                        }
                        return;
                    }
                case 3:
                    attachContext();
                    return;
                // Runs only when the view-tracking flag is on and tracking is active. A finished
                // session, or one already pointing at this view, is left unchanged.
                case 4:
                    {
                        AdFlag viewTrackingFlag = AdFlags.viewTrackingFlag;
                        if ((Boolean) AdSettings.instance.flagReader.read(viewTrackingFlag) && Checks.trackingState.active) {
                            TrackedViewSession session = (TrackedViewSession) this.argument;
                            if (!session.finished) {
                                View current = (View) session.viewRef.get();
                                View view = (View) this.target;
                                if (current != view) {
                                    // Re-points the session at the new view and restarts its clock
                                    // at the current nanoTime with state 1.
                                    session.viewRef = new ViewReference(view);
                                    SessionClock clock = session.clock;
                                    clock.startNanos = System.nanoTime();
                                    clock.state = 1;
                                    Collection collection = Collections.unmodifiableCollection(SessionRegistry.instance.sessions);
                                    if (collection != null && !collection.isEmpty()) {
                                        for (TrackedViewSession other : (Collection<TrackedViewSession>) collection) {
                                            // Every other registered session that still refers to
                                            // this view has its reference cleared, so the view
                                            // stays attached only to the session that took it.
                                            if (other != session && (View) other.viewRef.get() == view) {
                                                other.viewRef.clear();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        return;
                    }
                // Passes the event in target to the listener reached through the loader host's
                // loader and its listener holder.
                case 5:
                    ((AdEventListener) ((ListenerHolder) ((AdLoader) ((LoaderHost) this.argument).loader).listenerHolder).listener)
                            .onAdEvent((AdEvent) this.target);
                    return;
                case 6:
                    {
                        AdViewContainer adView = (AdViewContainer) this.argument;
                        AdRequestWrapper request = (AdRequestWrapper) this.target;
                        try {
                            // An IllegalStateException from loadAd is reported under
                            // "BaseAdView.loadAd" for the view's context and does not leave run().
                            adView.adLoader.loadAd(request.request);
                        } catch (IllegalStateException e) {
                            ReportingClient.forContext(adView.getContext()).report("BaseAdView.loadAd", e);
                        }
                        return;
                    }
                case 7:
                    ((EventBridge) ((ReportingClient) this.argument).delegate).listener.onAdEvent((AdEvent) this.target);
                    return;
                case 8:
                    // produce() runs on this thread first, and its result is then delivered to the
                    // target's callback.
                    ResultDispatcher.deliver(((ResultTarget) this.target).callback, ((ResultSource) this.argument).produce());
                    return;
                case 9:
                    {
                        // Copies the input stream into the descriptor through an auto-closing
                        // output stream. Try-with-resources closes both streams, and the
                        // descriptor with them, after the copy or after a failure.
                        InputStream input = (InputStream) this.argument;
                        ParcelFileDescriptor descriptor = (ParcelFileDescriptor) this.target;
                        try (InputStream source = input;
                                OutputStream stream = new ParcelFileDescriptor.AutoCloseOutputStream(descriptor)) {
                            StreamUtils.copy(source, stream, false);
                        } catch (IOException e) {
                            // I/O failures are ignored; both streams are closed either way
                        }
                        return;
                    }
                case 10:
                    {
                        ((StringResultForwarder) this.argument).receiver.accept((String) this.target);
                        return;
                    }
                case 11:
                    {
                        ((StringResultRelay) this.argument).receiver.accept((String) this.target);
                        return;
                    }
                case 12:
                    {
                        // Creates a log client for the context in argument and hands it to the
                        // consumer in target.
                        LogClient logClient = LogClient.create((Context) this.argument, "GLAS");
                        ((LogClientConsumer) this.target).onClientReady(logClient);
                        return;
                    }
                // Queries the install referrer service on the worker thread. The request Bundle
                // carries the connection's package name and is sent with transaction code 1. A
                // null reply Bundle or any exception is logged as an error, and a null service is
                // logged as a warning.
                case 13:
                    {
                        ReferrerConnection connection = (ReferrerConnection) this.target;
                        ReferrerClient client = (ReferrerClient) connection.client;
                        MeasurementRuntime runtime = client.runtime;
                        WorkerScheduler scheduler = runtime.scheduler;
                        MeasurementRuntime.verifyPresent(scheduler);
                        scheduler.checkOnWorker();
                        ReferrerService service = (ReferrerService) this.argument;
                        MeasurementLog log = runtime.log;
                        if (service != null) {
                            Bundle request = new Bundle();
                            request.putString("package_name", (String) connection.packageName);
                            try {
                                BinderProxy proxy = (ReferrerServiceProxy) service;
                                Parcel data = proxy.obtainData();
                                ParcelUtil.writeParcelable(data, request);
                                Parcel reply = proxy.transact(data, 1);
                                Bundle response = (Bundle) ParcelUtil.readParcelable(reply, Bundle.CREATOR);
                                // The reply parcel is recycled after the Bundle is read from it.
                                reply.recycle();
                                if (response == null) {
                                    MeasurementRuntime.verifyPresent(log);
                                    log.error.log("Install Referrer Service returned a null response");
                                }
                            } catch (Exception e) {
                                MeasurementRuntime.verifyPresent(log);
                                String message = e.getMessage();
                                log.error.logValue(message,
                                        "Exception occurred while retrieving the Install Referrer");
                            }
                        } else {
                            MeasurementRuntime.verifyPresent(log);
                            log.warning.log("Attempting to use Install Referrer Service while it is not initialized");
                        }
                        WorkerScheduler clientScheduler = client.runtime.scheduler;
                        MeasurementRuntime.verifyPresent(clientScheduler);
                        clientScheduler.checkOnWorker();
                        throw new IllegalStateException("Unexpected call on client side");
                    }
                case 14:
                    initializeMeasurement();
                    return;
                case 15:
                    {
                        // Builds app info for the service client reached through the dynamite
                        // service and runs service call code 27, passing the callback proxy from
                        // argument.
                        EventTracker client = ((AppMeasurementDynamiteService) this.target).class_.getServiceClient();
                        client.checkOnWorker();
                        client.checkInitialized();
                        AppInfo appInfo = client.buildAppInfo(false);
                        client.runOnService(new ServiceCall(client, appInfo, (ServiceCallbackProxy) this.argument, 27));
                        return;
                    }
                case 16:
                    ((OverlayHost) ((OverlayController) this.argument).owner).activity.getWindow()
                            .setBackgroundDrawable((Drawable) this.target);
                    return;
                case 17:
                    {
                        AnalyticsFrontend frontend = (AnalyticsFrontend) this.argument;
                        frontend.checkOnWorker();
                        // Triggers are only queued on API 30 and above, and below that nothing
                        // happens. A trigger is skipped when its source's stored timestamp is at
                        // least its own. For example, stored 500 skips a trigger at 400 and queues
                        // one at 600. processTriggers runs once after the loop.
                        if (Build.VERSION.SDK_INT >= 30) {
                            SparseArray timestamps = frontend.getStore().getTriggerTimestamps();
                            for (TriggerUri uri : (List<TriggerUri>) this.target) {
                                if (timestamps.contains(uri.source) && (Long) timestamps.get(uri.source) >= uri.timestamp) {
                                    continue;
                                }
                                frontend.getPendingTriggers().add(uri);
                            }
                            frontend.processTriggers();
                        }
                        return;
                    }
                case 18:
                    {
                        // Sets a conditional user property from a Bundle. name and origin must be
                        // non-empty and value non-null. With measurement disabled only a verbose
                        // message is logged.
                        AnalyticsFrontend frontend = (AnalyticsFrontend) this.target;
                        frontend.checkOnWorker();
                        frontend.checkInitialized();
                        Bundle property = (Bundle) this.argument;
                        Checks.checkNotNull(property);
                        String name = property.getString("name");
                        String origin = property.getString("origin");
                        Checks.checkNotEmpty(name);
                        Checks.checkNotEmpty(origin);
                        Checks.checkNotNull(property.get("value"));
                        MeasurementRuntime runtime = (MeasurementRuntime) frontend.runtime;
                        if (!runtime.isEnabled()) {
                            frontend.getLog().verbose
                                    .log("Conditional property not set since app measurement is disabled");
                        } else {
                            // The user property takes its time from triggered_timestamp. The three
                            // events below are built from their own name and parameter keys.
                            UserPropertyParcel userProperty = new UserPropertyParcel(property.getLong("triggered_timestamp"),
                                    property.get("value"), name, origin);
                            EventParcel triggeredEvent;
                            EventParcel timedOutEvent;
                            EventParcel expiredEvent;
                            try {
                                MeasurementUtils triggeredUtils = frontend.getUtils();
                                property.getString("app_id");
                                triggeredEvent = triggeredUtils.createEventParcel(property.getString("triggered_event_name"),
                                        property.getBundle("triggered_event_params"), origin, 0L, true);
                                MeasurementUtils timedOutUtils = frontend.getUtils();
                                property.getString("app_id");
                                timedOutEvent = timedOutUtils.createEventParcel(property.getString("timed_out_event_name"),
                                        property.getBundle("timed_out_event_params"), origin, 0L, true);
                                MeasurementUtils expiredUtils = frontend.getUtils();
                                property.getString("app_id");
                                expiredEvent = expiredUtils.createEventParcel(property.getString("expired_event_name"),
                                        property.getBundle("expired_event_params"), origin, 0L, true);
                            } catch (IllegalArgumentException e) {
                                return;
                            }
                            ConditionalPropertyParcel conditionalProperty = new ConditionalPropertyParcel(
                                    property.getString("app_id"), origin, userProperty,
                                    property.getLong("creation_timestamp"), false, property.getString("trigger_event_name"),
                                    timedOutEvent, property.getLong("trigger_timeout"), triggeredEvent,
                                    property.getLong("time_to_live"), expiredEvent);
                            // The assembled property, with its creation time, timeout and time to
                            // live, goes to the service client.
                            runtime.getServiceClient().setConditionalProperty(conditionalProperty);
                        }
                        return;
                    }
                case 19:
                    ((AnalyticsFrontend) this.target).setMeasurementEnabled((Boolean) this.argument, true);
                    return;
                case 20:
                    {
                        // Saves a proposed DMA consent only if its source number is less than or
                        // equal to the stored one. For example, stored 30 and proposed -10 saves
                        // and sends a consent update, while stored -10 and proposed 30 is ignored
                        // with an info log.
                        AnalyticsFrontend frontend = (AnalyticsFrontend) this.target;
                        DataStore store = frontend.getStore();
                        store.checkOnWorker();
                        store.checkOnWorker();
                        DmaConsentState stored = DmaConsentState.parse(store.getPrefs().getString("dma_consent_settings", null));
                        DmaConsentState proposed = (DmaConsentState) this.argument;
                        int proposedSource = proposed.source;
                        int storedSource = stored.source;
                        ConsentSettings unusedDefault = ConsentSettings.defaultSettings;
                        if (proposedSource <= storedSource) {
                            SharedPreferences.Editor editor = store.getPrefs().edit();
                            editor.putString("dma_consent_settings", proposed.serialized);
                            editor.apply();
                            ((MeasurementRuntime) frontend.runtime).getServiceClient().sendConsentUpdate(false);
                        } else {
                            MeasurementLog log = frontend.getLog();
                            Integer source = proposed.source;
                            log.info.logValue(source, "Lower precedence consent source ignored, proposed source");
                        }
                        return;
                    }
                case 21:
                    reportException();
                    return;
                case 22:
                    {
                        EventTracker client = (EventTracker) this.target;
                        MeasurementService service = client.service;
                        // Without a bound service only an error is logged. A null ScreenInfo sends
                        // id 0 and null names, and both branches pass the app's package name.
                        if (service == null) {
                            client.getLog().error.log("Failed to send current screen to service");
                        } else {
                            try {
                                ScreenInfo screen = (ScreenInfo) this.argument;
                                if (screen == null) {
                                    service.setCurrentScreen(0L, null, null,
                                            ((MeasurementRuntime) client.runtime).context.getPackageName());
                                } else {
                                    service.setCurrentScreen(screen.screenId, screen.screenName, screen.screenClass,
                                            ((MeasurementRuntime) client.runtime).context.getPackageName());
                                }
                                // Activity is recorded only after a successful call. A
                                // RemoteException skips it and is logged.
                                client.recordActivity();
                            } catch (RemoteException e) {
                                client.getLog().error.logValue(e, "Failed to send current screen to the service");
                            }
                        }
                        return;
                    }
                case 23:
                    onServiceConnected();
                    return;
                case 24:
                    {
                        // Appends the runnable in target to the queue's pending list and runs the
                        // pending tasks. The queue must be started, and the call must be on its
                        // scheduler's worker. The list is created on first use.
                        DeferredTaskQueue queue = (DeferredTaskQueue) this.argument;
                        queue.checkStarted();
                        queue.getScheduler().checkOnWorker();
                        if (queue.pendingTasks == null) {
                            queue.pendingTasks = new ArrayList<>();
                        }
                        queue.pendingTasks.add((Runnable) this.target);
                        queue.runPendingTasks();
                        return;
                    }
                case 25:
                    queueFirst();
                    return;
                case 26:
                    flushCallbacks();
                    return;
                case 27:
                    {
                        ((PendingAction) this.target).execute();
                        int unusedState = GameActivity.state;
                        return;
                    }
                default:
                    {
                        // Prepares the media period's seek map. When stream headers exist, an
                        // unseekable map with the constant duration -9223372036854775807 and
                        // offset 0 replaces the given map. Otherwise the given map is used.
                        MediaPeriod period = (MediaPeriod) this.argument;
                        StreamHeaders headers = period.streamHeaders;
                        SeekMap seekMap = (SeekMap) this.target;
                        period.seekMap = headers == null ? seekMap : new UnseekableSeekMap(-9223372036854775807L, 0L);
                        // When the given map reports that same constant but the period already has
                        // a different duration, the chosen map is wrapped so the period's duration
                        // is forwarded.
                        if (seekMap.getDurationUs() == -9223372036854775807L && period.durationUs != -9223372036854775807L) {
                            period.seekMap = new ForwardingSeekMap(period, period.seekMap);
                        }
                        period.durationUs = period.seekMap.getDurationUs();
                        boolean live = false;
                        // The period counts as live only when its length is unknown and the given
                        // map reports the constant duration, which gives dataType 7 instead of 1.
                        if (!period.lengthKnown && seekMap.getDurationUs() == -9223372036854775807L) {
                            live = true;
                        }
                        period.isLive = live;
                        period.dataType = live ? 7 : 1;
                        long durationUs = period.durationUs;
                        boolean seekable = seekMap.isSeekable();
                        boolean isLive = period.isLive;
                        // The listener gets the final duration, the given map's seekability and
                        // the live flag. Preparation finishes here only if it has not already.
                        period.listener.onSourceInfoRefreshed(durationUs, seekable, isLive);
                        if (!period.prepared) {
                            period.maybeFinishPrepare();
                        }
                        return;
                    }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Takes argument before taskType and target, the reverse of the first constructor's operand
     * order.
     */
    public Runnable2(Object argument, int taskType, Object target) {
        this.taskType = taskType;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Fixes the type at 13, the install referrer branch, with the connection as target and the
     * service as argument. The ServiceConnection parameter is not stored.
     */
    public Runnable2(ReferrerConnection connection, ReferrerService service, ServiceConnection serviceConnection) {
        this.taskType = 13;
        this.argument = service;
        this.target = connection;
    }

    /**
     * The cast to T is erased, so no check happens at run time, and callers infer T as
     * RuntimeException. This lets checked exceptions leave run() without being declared or
     * wrapped. The method never returns normally, and its return type only lets callers write
     * throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

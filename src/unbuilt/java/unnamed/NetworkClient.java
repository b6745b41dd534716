/*
 * Runs one-time adapter initialization and keeps a per-adapter status map. The constructor records
 * a starting status for the main SDK entry. initialize then takes one of two paths. The real path
 * runs once, under double-checked locking, and attaches a timeout plus listeners to the init
 * future and the app-key future. The fallback path runs when the red-button flag is set, the
 * version is too low or enabled is false; it marks the entry failed and completes the init future
 * with false. getStatusList copies the map, and getInitializationFuture yields the stored app key
 * or waits for it.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class NetworkClient {

    public final ApiClient config;
    public final Context context;
    public final WeakReference weakContext;
    public final Executor callbackExecutor;
    public final ScheduledExecutorService scheduler;
    public final Executor executor;
    public final AdapterInitializer initializer;
    public final AdSdkVersion settings;
    public final KeyTemplateBuilder bootstrapper;
    public final CuiPingTask telemetry;
    // Track whether the service has been started.
    public boolean started = false;
    // Track whether the service has used the fallback path.
    public boolean fallbackUsed = false;
    public boolean ready = false;
    // Completes with the initialization result.
    public final SettableFuture initFuture = new SettableFuture();
    /**
     * Maps each adapter class name to its latest AdapterStatusParcel.
     */
    public final ConcurrentHashMap statusMap = new ConcurrentHashMap<>();

    // Initialization only runs while enabled.
    public boolean enabled = true;

    /**
     * Elapsed realtime at construction, so wall-clock changes do not affect it.
     */
    public final long startTime;

    public NetworkClient(Executor executor, Context context, WeakReference weakContext, ExecutorProvider callbackExecutor,
                  ApiClient config, ScheduledExecutorService scheduler, AdapterInitializer initializer,
                  AdSdkVersion settings, KeyTemplateBuilder bootstrapper, CuiPingTask telemetry) {
        this.config = config;
        this.context = context;
        this.weakContext = weakContext;
        this.callbackExecutor = callbackExecutor;
        this.scheduler = scheduler;
        this.executor = executor;
        this.initializer = initializer;
        this.settings = settings;
        this.bootstrapper = bootstrapper;
        this.telemetry = telemetry;
        startTime = SystemClock.elapsedRealtime();

        // Seeds the map, so getStatusList reports the main SDK entry as not failed even before
        // initialize runs.
        recordAdapterStatus("com.google.android.gms.ads.MobileAds", 0, "", false);
    }

    public final void initialize() {
        // When this flag is true, the version and enabled checks are skipped and control drops
        // straight to the fallback block.
        boolean exp_flag = (Boolean) AdsFlags.adapterInitializationRedButton.get();
        if (!exp_flag) {
            int versionKey = this.settings.minorVersion;
            ConfigKey minVersionKey = ConfigKeys.MIN_INIT_VERSION;
            FlagRegistry instance = FlagRegistry.INSTANCE;
            int codeVersionRequired = ((Integer) instance.values.get(minVersionKey)).intValue();
            // Example: a minorVersion of 5 against a required 4, with enabled true, takes the real
            // path, while 3 against 4 falls to the fallback.
            if (versionKey >= codeVersionRequired && this.enabled) {
                if (!this.started) {
                    synchronized (this) {
                        // Check to see if another thread has started the initialization process in the time it
                        // takes to enter the synchronized block.
                        if (!this.started) {
                            // This block runs at most once per client, because started is set
                            // before the lock is released and later callers fail the inner check.
                            this.initializer.start();

                            this.bootstrapper.prepare();
                            this.initFuture.addListener(new InitTask(this, 1), callbackExecutor);
                            this.started = true;
                            // getInitializationFuture also locks this; calling it while holding
                            // the lock works because Java monitors are reentrant.
                            ListenableFuture initFuture = getInitializationFuture();
                            // Schedules the timeout task.
                            ScheduledExecutorService scheduler = this.scheduler;
                            InitTask timeoutTask = new InitTask(this, 0);
                            ConfigKey configKey = ConfigKeys.INIT_TIMEOUT_SECONDS;
                            Long timeout = (Long) instance.values.get(configKey);
                            // The delay comes from the flag registry in seconds; if no value is
                            // registered, unboxing throws NullPointerException.
                            scheduler.schedule(timeoutTask, timeout.longValue(), TimeUnit.SECONDS);
                            TaggedTask taggedTask = new TaggedTask(this, 6);
                            Executor executor = this.callbackExecutor;
                            TaskRunnable taskRunnable = new TaskRunnable(initFuture, 0, taggedTask);
                            // The tagged task runs on callbackExecutor once the app-key future
                            // completes, at once if the key was already stored.
                            initFuture.addListener(taskRunnable, executor);
                            return;
                        }
                    }
                }
                // Reached when an earlier call already started initialization, so this call does
                // nothing.
                return;
            }
        }
        // Skipped if the real path already started. Otherwise it overwrites the main entry with
        // the failed flag set and completes initFuture with false, so its listeners see the
        // outcome.
        if (!this.started) {
            recordAdapterStatus("com.google.android.gms.ads.MobileAds", 0, "", true);
            this.initFuture.setValue(false);
            this.started = true;
            this.fallbackUsed = true;
        }
    }

    /**
     * Returns copies of the cached adapter statuses.
     */
    public final ArrayList getStatusList() {
        ArrayList parcelableList = new ArrayList<>();
        // Each stored status is rebuilt into a new parcel, so callers get fresh objects rather
        // than the map's own entries.
        for (Object key : this.statusMap.keySet()) {
            String adapterClass = (String) key;
            AdapterStatusParcel adapterStatus = (AdapterStatusParcel) this.statusMap.get(adapterClass);
            boolean initializationFailed = adapterStatus.initFailed;
            int statusOrdinal = adapterStatus.status;
            String description = adapterStatus.description;
            parcelableList.add(new AdapterStatusParcel(adapterClass, statusOrdinal, description, initializationFailed));
        }
        return parcelableList;
    }

    /**
     * Returns a future for the stored key; completes at once when the key is already known.
     */
    public final synchronized ListenableFuture getInitializationFuture() {
        DependencyRegistry registry = DependencyRegistry.INSTANCE;
        String currKey = registry.codecRegistry.getSettingsStore().getSnapshot().appKey;
        // A non-empty key completes at once. A null or empty key has not arrived yet, so a
        // settings-store listener is added to complete keyFuture later.
        if (!TextUtils.isEmpty(currKey)) {
            return MediaBoxParser.wrapNullable(currKey);
        }
        SettableFuture keyFuture = new SettableFuture();
        AppSettingsStore settingsStore = registry.codecRegistry.getSettingsStore();
        TaskRunnable keyListener = new TaskRunnable(this, 29, keyFuture);
        settingsStore.listeners.add(keyListener);
        return keyFuture;
    }

    /**
     * Replaces any earlier status under the same name, so the last call wins.
     */
    public final void recordAdapterStatus(String name, int statusIndicator, String description, boolean setInitFailedFlag) {
        AdapterStatusParcel adapterStatus = new AdapterStatusParcel(name, statusIndicator, description, setInitFailedFlag);
        this.statusMap.put(name, adapterStatus);
    }

}

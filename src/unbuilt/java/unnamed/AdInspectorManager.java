/*
 * Tracks whether the device counts as being in test mode, which gesture opens the inspector, and
 * the ad requests seen per key, and it saves the settings as JSON through the store in
 * DependencyRegistry. initialize links this manager to the host, loaders and remote settings and
 * then restores the saved settings. setTestMode and setGesture change that state, start or stop
 * the loader tied to the gesture, and save the result. enqueueAdRequest records requests and
 * completes futures handed out earlier by awaitAdRequest for the same ID. getPendingRequestsJson
 * exports the recorded requests, and openInspector checks the flags before passing control to the
 * host.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdInspectorManager {
    public final AdInspectorHost inspectorHost;
    public final ConfigStore localLoader;
    public final FlickDetector remoteLoader;
    public final ContextPreferences preferenceStore;
    /**
     * Lists of recorded requests, grouped by the key passed to enqueueAdRequest.
     */
    public final HashMap pendingAdRequests;
    // Indexed by request ID
    public final HashMap adRequestsById;
    /**
     * Futures from awaitAdRequest that wait for a request ID not yet seen, listed per ID.
     */
    public final HashMap pendingCallbacks;
    public final String adUnitId;
    public final ReportCollector adFetcher;
    public final RemoteSettings remoteSettings;
    public boolean initialized;
    public String networkExtras;
    /**
     * Expiry in epoch seconds, compared in saveSettings against the current time divided by 1000;
     * Long.MAX_VALUE means the extras do not expire.
     */
    public long networkExtrasExpiration;
    public boolean testMode;
    public GestureType gesture;
    public DevToolsTrigger inspectorState;
    public JSONObject settings;
    public final String adUnitKey;
    /**
     * One total across all keys, so the limit in enqueueAdRequest caps the sum of every list; this
     * class only increments it.
     */
    public int pendingRequestCount;
    public long lastUpdateTime;

    public AdInspectorManager(AdInspectorHost inspectorHost, ConfigStore localLoader, FlickDetector remoteLoader, Context context, AdResponse config, ReportCollector adFetcher, RemoteSettings remoteSettings, String adUnitKey) {
        pendingAdRequests = new HashMap();
        adRequestsById = new HashMap();
        pendingCallbacks = new HashMap();
        networkExtras = "{}";
        networkExtrasExpiration = Long.MAX_VALUE;
        gesture = GestureType.NONE;
        inspectorState = DevToolsTrigger.UNKNOWN;
        lastUpdateTime = 0;
        this.inspectorHost = inspectorHost;
        this.localLoader = localLoader;
        this.remoteLoader = remoteLoader;
        this.preferenceStore = new ContextPreferences(context);
        this.adUnitId = config.name;
        this.adUnitKey = adUnitKey;
        this.adFetcher = adFetcher;
        this.remoteSettings = remoteSettings;
        // Publishes this instance through the shared registry so that code holding the registry
        // can reach it.
        DependencyRegistry.instance.sslContext.inspectorManager = this;
    }

    public final void initialize() {
        // Set first, so a later setTestMode(true) does not run initialization a second time.
        this.initialized = true;

        ReportCollector fetcher = this.adFetcher;
        // Builds a handler from the fetcher and wraps it in a MeasurementTask that runs on the
        // initializer's executor once initFuture completes.
        IForLopHookBuilder inspectorStartHandler = new IForLopHookBuilder(fetcher, 0);
        MobileAdsInitializer mobileAdsInitializer = fetcher.source;
        MeasurementTask measurementTask = new MeasurementTask(mobileAdsInitializer, 0, inspectorStartHandler);
        mobileAdsInitializer.initFuture.addListener(measurementTask, mobileAdsInitializer.executor);

        // Back-references let the host, both loaders and the remote settings call into this
        // manager.
        this.inspectorHost.manager = this;
        this.localLoader.manager = this;
        this.remoteLoader.listener = this;
        this.remoteSettings.owner = this;

        // The store is read outside the lock; only the parsing and applying of values happens
        // while synchronized.
        String data = DependencyRegistry.instance.codecRegistry.getStore().readJson();
        synchronized(this) {
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject config = new JSONObject(data);
                    // Passing save=false restores values without writing them straight back to the
                    // store. If the JSON fails to parse, the catch below leaves every default in
                    // place.
                    this.updateTestMode(config.optBoolean("isTestMode", false), false);
                    this.setGesture(GestureType.valueOf(config.optString("gesture", "NONE")), false);
                    this.networkExtras = config.optString("networkExtras", "{}");
                    this.networkExtrasExpiration = config.optLong("networkExtrasExpirationSecs", 9223372036854775807L);
                } catch (JSONException jsonException) {}
            }
        }

    }

    /**
     * Only enabling triggers lazy initialization; disabling before initialize just updates the
     * flag.
     */
    public final void setTestMode(boolean testMode) {
        if(!this.initialized && testMode) {
          this.initialize();
        }

        this.updateTestMode(testMode, true);
    }

    /**
     * Builds the JSON while holding the lock so the fields are read together, then writes it after
     * the lock is released.
     */
    public final void saveSettings() {
        DependencyRegistry registry = DependencyRegistry.instance;
        Clock2 store = registry.codecRegistry.getStore();

        String serialized = null;
        synchronized(this) {
            JSONObject config = new JSONObject();
            try {
                config.put("isTestMode", testMode);
                config.put("gesture", gesture);
                long startDelay = this.networkExtrasExpiration;
                // Extras are saved only while their expiry lies in the future. For example, with
                // an expiry of 1000 and a current time of 999500 ms (999 s), they are kept; once
                // they expire the keys are left out, so the next initialize falls back to "{}" and
                // Long.MAX_VALUE.
                if (startDelay > System.currentTimeMillis() / 1000L) {
                    config.put("networkExtras", networkExtras);
                    config.put("networkExtrasExpirationSecs", networkExtrasExpiration);
                }
            } catch (JSONException jsonException) {}
            serialized = config.toString();
        }

        store.writeJson(serialized);
    }

    /**
     * Setting the gesture it already has does nothing, so it is not saved again.
     */
    public final synchronized void setGesture(GestureType gesture, boolean save) {
        if (this.gesture == gesture) {
            return;
        }

        // The old loader has to stop before the field changes, because stopLoaderForGesture picks
        // the loader from the current gesture.
        if (this.isTestModeActive()) {
          this.stopLoaderForGesture();
        }

        this.gesture = gesture;

        if (this.isTestModeActive()) {
          this.startLoaderForGesture();
        }

        if (save) {
            this.saveSettings();
        }
    }

    /**
     * When test mode is enabled, the loader starts unless the config flag is on and sslContext is
     * enabled; in that case isTestModeActive was already true, so the loader's state does not
     * change. When it is disabled, the loader stops only if the effective state has turned false.
     */
    public final synchronized void updateTestMode(boolean testMode, boolean save) {
        if (this.testMode == testMode) {
            return;
        }

        this.testMode = testMode;
        if (testMode && (!((Boolean) ConfigManager.instance.store.get(ConfigKeys.TEST_MODE_ENABLED)).booleanValue() || !DependencyRegistry.instance.sslContext.isEnabled())) {
          this.startLoaderForGesture();
        } else if (!this.isTestModeActive()) {
          this.stopLoaderForGesture();
        }

        if (save) {
            this.saveSettings();
        }

    }

    /**
     * With the TEST_MODE_ENABLED flag off, the result is just testMode. With it on, an enabled
     * sslContext also counts, so testMode=false with sslContext enabled returns true.
     */
    public final synchronized boolean isTestModeActive() {
        return !((Boolean)ConfigManager.instance.store.get(ConfigKeys.TEST_MODE_ENABLED)).booleanValue() ? this.testMode : this.testMode || DependencyRegistry.instance.sslContext.isEnabled();
    }

    public final synchronized void stopLoaderForGesture() {
        // Ordinal 1 maps to the local loader and 2 to the remote one; any other ordinal stops
        // nothing.
        switch(this.gesture.ordinal()) {
          case 1:
            this.localLoader.stop();
            break;
          case 2:
            this.remoteLoader.stopListening();
        }

    }

    /**
     * Requests are ignored unless the inspector flag is on and test mode is active.
     */
    public final synchronized void enqueueAdRequest(String key, AdRequest request) {
        if (!((Boolean)ConfigManager.instance.store.get(ConfigKeys.AD_INSPECTOR_ENABLED)).booleanValue() || !this.isTestModeActive()) {
            return;
        }

        // The limit is checked before anything is stored. With a maximum of 3, the fourth request
        // is dropped, whatever its key.
        if (this.pendingRequestCount >= ((Integer)ConfigManager.instance.store.get(ConfigKeys.MAX_PENDING_REQUESTS)).intValue()) {
            Logger4.warn("Maximum number of ad requests stored reached. Dropping the current request.");
            return;
        }

        if (!this.pendingAdRequests.containsKey(key)) {
            this.pendingAdRequests.put(key, new ArrayList());
        }

        this.pendingRequestCount += 1;
        ((List)this.pendingAdRequests.get(key)).add(request);
        // With caching on, the request is also indexed by ID, and a repeated ID replaces the
        // earlier entry. Every future waiting on that ID is completed and its list cleared.
        if (((Boolean)ConfigManager.instance.store.get(ConfigKeys.CACHE_REQUESTS)).booleanValue()) {
            String requestId = request.requestId;
            this.adRequestsById.put(requestId, request);
            if (this.pendingCallbacks.containsKey(requestId)) {
                List callbacks = (List)this.pendingCallbacks.get(requestId);
                Iterator callbackIter = callbacks.iterator();

                while(callbackIter.hasNext()) {
                    SettableFuture future = (SettableFuture)callbackIter.next();
                    future.setValue(request);
                }

                callbacks.clear();
            }
        }

    }

    public final synchronized boolean isTestMode() {
        return this.testMode;
    }

    /**
     * Returns a future that is already completed if the ID is cached. Otherwise the future is
     * queued until enqueueAdRequest caches a request with that ID, which in this class happens
     * only while CACHE_REQUESTS is on.
     */
    public final synchronized SettableFuture awaitAdRequest(String requestId) {
        SettableFuture future = new SettableFuture();
        if (this.adRequestsById.containsKey(requestId)) {
            future.setValue((AdRequest)this.adRequestsById.get(requestId));
        } else {
            if (!this.pendingCallbacks.containsKey(requestId)) {
                this.pendingCallbacks.put(requestId, new ArrayList());
            }

            ((List)this.pendingCallbacks.get(requestId)).add(future);
        }

        return future;
    }

    /**
     * When the flag is on and the store reports enabled, the manager initializes at once.
     * Otherwise it initializes only if the saved JSON says isTestMode is true; initialize then
     * reads and applies that JSON itself.
     */
    public final void loadTestModeSettings() {
        if (!((Boolean)ConfigManager.instance.store.get(ConfigKeys.AD_INSPECTOR_ENABLED)).booleanValue()) {
            return;
        }

        if (((Boolean)ConfigManager.instance.store.get(ConfigKeys.TEST_MODE_ENABLED)).booleanValue() && DependencyRegistry.instance.codecRegistry.getStore().isEnabled()) {
            this.initialize();
            return;
        }

        String data = DependencyRegistry.instance.codecRegistry.getStore().readJson();
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject config = new JSONObject(data);
                if (config.optBoolean("isTestMode", false)) {
                    this.initialize();
                }
            } catch (JSONException jsonException) {}
        }

    }

    public final synchronized void startLoaderForGesture() {
        // Mirrors stopLoaderForGesture: ordinal 1 starts the local loader, 2 makes the remote
        // loader listen, and any other ordinal starts nothing.
        switch(this.gesture.ordinal()) {
          case 1:
            this.localLoader.start();
            break;
          case 2:
            this.remoteLoader.startListening();
        }

    }

    public final synchronized JSONObject getPendingRequestsJson() throws JSONException {
        JSONObject result = new JSONObject();
        Iterator mapIter = this.pendingAdRequests.entrySet().iterator();

        // The nested while(true) loops run once and leave through the return below.
        while(true) {
            while(true) {
                while(mapIter.hasNext()) {
                    Map.Entry entry = (Map.Entry)mapIter.next();
                    JSONArray pendingRequests = new JSONArray();
                    List entryList = (List)entry.getValue();
                    Iterator entryIter = entryList.iterator();

                    while(entryIter.hasNext()) {
                        AdRequest adRequest = (AdRequest)entryIter.next();
                        // Requests in state AD_REQUESTED are left out of the export.
                        if (adRequest.state != AdRequestState.AD_REQUESTED) {
                            pendingRequests.put(adRequest.toJson());
                        }
                    }

                    // A key whose requests are all filtered out gets no entry. For example, a key
                    // with two AD_REQUESTED requests produces nothing.
                    if (pendingRequests.length() > 0) {
                        result.put((String)entry.getKey(), pendingRequests);
                    }
                }

                return result;
            }
        }
    }

    public final synchronized void openInspector(InspectorCallback callback, DevToolsTrigger dt) {
        // Test mode is checked before the inspector flag, so a device not in test mode gets error
        // 18 even when the flag is off. A RemoteException while delivering the error is only
        // logged.
        if (!this.isTestModeActive()) {
            try {
                callback.onResult(Checks.errorResult(18, (String)null, (String)null));
            } catch (RemoteException remoteException) {
                Logger4.warn("Ad inspector cannot be opened because the device is not in test mode. See https://developers.google.com/admob/android/test-ads#enable_test_devices for more information.");
            }

            return;
        }

        if (!((Boolean)ConfigManager.instance.store.get(ConfigKeys.AD_INSPECTOR_ENABLED)).booleanValue()) {
            try {
                callback.onResult(Checks.errorResult(1, (String)null, (String)null));
            } catch (RemoteException remoteException) {
                Logger4.warn("Ad inspector had an internal error.");
            }

            return;
        }

        // Records the trigger that opened the inspector, then hands over to the host with one
        // callback bound to this manager and one bound to the remote settings.
        this.inspectorState = dt;
        this.inspectorHost.open(callback, new InspectorOpenCallback(this), new InspectorOpenCallback(this.remoteSettings, 3));
    }
}

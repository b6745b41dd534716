/*
 * Opens an ad overlay for a web view, using collaborators stored by the first constructor.
 * launchOverlay resolves a DependencyGraph from the signals future and checks that the current
 * view is ready; when ready and the REWARD_ENABLED flag is on, it swaps in a freshly created view
 * wired with a reward handler, settings, network callbacks and a cookie. It then derives the
 * overlay config from the lock, the cookie store and the ad parameters, notifies the callback, and
 * opens the overlay.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class OverlayLauncher implements OverlayHost {
    public final Object mContext;
    public final Object mAdConfig;
    public final Object mAdParams;
    public final Object mEventBuffer;
    public Object mLoader;
    public final Object mLock;
    public boolean mLogEnabled;
    public final Object mRequestSettings;
    public final Object mSignals;
    public Object mWebView;

    public OverlayLauncher(Context context, Loader loader, AdConfig2 adConfig, AdResponse requestSettings,
                           AdParams adParams, Signals signals, WebView2 webView, Lock2 lock,
                           boolean logEnabled, EventBuffer eventBuffer) {
        this.mContext = context;
        this.mLoader = loader;
        this.mAdConfig = adConfig;
        this.mRequestSettings = requestSettings;
        this.mAdParams = adParams;
        this.mSignals = signals;
        this.mWebView = webView;
        this.mLock = lock;
        this.mLogEnabled = logEnabled;
        this.mEventBuffer = eventBuffer;
    }

    @Override
    public void launchOverlay(boolean closeable, Context context, Callback2 callback) {
        WebView2 webView = (WebView2) this.mWebView;
        // The graph is resolved before the readiness check and supplies the reward, settings and
        // router providers used later.
        DependencyGraph graph = (DependencyGraph) MediaBoxParser.getFutureResult((DescriptorResult) this.mSignals);
        boolean ready;
        try {
            ready = webView.isReady();
        } catch (ProtocolFailure e) {
            Log2.error("", e);
            // A failed readiness check logs and abandons the launch without notifying the
            // callback.
            return;
        }
        Context appContext = (Context) this.mContext;
        AdConfig2 adConfig = (AdConfig2) this.mAdConfig;
        AdParams adParams = (AdParams) this.mAdParams;
        Lock2 lock = (Lock2) this.mLock;
        boolean logEnabled = this.mLogEnabled;
        // When the view is not ready, or the flag is off, the existing view is shown unchanged.
        if (ready) {
            try {
                ConfigKey key = ConfigKeys.REWARD_ENABLED;
                FlagRegistry flagRegistry = FlagRegistry.INSTANCE;
                if ((Boolean) flagRegistry.flagStore.getFlag(key)) {
                    WebView2 createAd = ((Loader) this.mLoader).createAd(adConfig.adUnitId, null, null);
                    webView = createAd;
                    createAd.appendContent("/reward", new PayloadAdapter((EventListener) graph.rewardProvider.get(), 4));
                    PositionHolder decoratorFactory = new PositionHolder(18);
                    decoratorFactory.bind(appContext, createAd);
                    ((SettingsHolder) graph.settingsProvider.get()).apply(createAd, true, logEnabled ? lock : null);
                    // webView already refers to createAd here, so both network callbacks target
                    // the new view.
                    createAd.getNetworkState().listener = new Evaluator(decoratorFactory, 24, webView);
                    createAd.getNetworkState().errorHandler = new ConfigLoadTask(webView, 6);
                    createAd.setCookieValue(adParams.params.url, adParams.params.content);
                }
            } catch (ProtocolFailure e) {
                Log2.error("", e);
                // A failure while building the new view aborts the launch, even after some wiring
                // was applied.
                return;
            }
        }
        webView.setCacheEnabled(true);
        // Every use of lock is guarded by logEnabled, so lock is never touched when logging is
        // off.
        boolean rewardedEnabled = logEnabled ? lock.resolveEnabled(false) : false;
        MediaBoxProvider boxProvider = MediaBoxProvider.INSTANCE;
        boolean isMainThread = boxProvider.cookieStore.isMainThread(appContext);
        boolean lockEnabled;
        if (logEnabled) {
            // enabled is read under the lock's monitor so it sees writes made by other threads
            // holding it.
            synchronized (lock) {
                lockEnabled = lock.enabled;
            }
        } else {
            lockEnabled = false;
        }
        float level = logEnabled ? lock.getLevel() : 0.0f;
        boolean enabled = adParams.closeable;
        boolean enabled2 = adParams.skippable;
        AdOverlayConfigParcel adOverlayConfigParcel = new AdOverlayConfigParcel(rewardedEnabled, isMainThread, lockEnabled, level, closeable, enabled, enabled2);
        // callback may be null; when present it hears onShown before the overlay is opened.
        if (callback != null) {
            callback.onShown();
        }
        ActivityRouter router = (ActivityRouter) graph.routerProvider.get();
        int orientation = adParams.orientation;
        String str = adParams.params.url;
        EventBuffer eventBuffer = null;
        // The event buffer is only attached when the ad parameters ask for buffered events;
        // otherwise null is passed.
        if (adParams.bufferEvents) {
            eventBuffer = (EventBuffer) this.mEventBuffer;
        }
        ParcelPayloadA.openAdOverlay(context, new AdOverlayInfoParcel(router, webView, orientation, (AdResponse) this.mRequestSettings, adParams.placement, adOverlayConfigParcel, str, adParams.params.content, adConfig.adFormat, callback, eventBuffer), true);
    }

    public OverlayLauncher() {
        // launchOverlay casts these fields to other types, so it needs an instance from the first
        // constructor.
        this.mContext = new AtomicBoolean();
        this.mLoader = null;
        // Capacity 16 with load factor 1.0 lets each map hold 16 entries before resizing, instead
        // of 12 with the default factor.
        this.mAdConfig = new HashMap<>(16, 1.0f);
        this.mRequestSettings = new HashMap<>(16, 1.0f);
        this.mAdParams = new HashMap<>(16, 1.0f);
        this.mSignals = new HashMap<>(16, 1.0f);
        this.mWebView = null;
        this.mLogEnabled = false;
        this.mLock = new String[0];
        this.mEventBuffer = new PriorityMarker(25, (byte) 0);
    }
}

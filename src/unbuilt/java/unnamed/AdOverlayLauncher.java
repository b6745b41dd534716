/*
 * Opens an ad overlay from stored ad state. launchOverlay reads a config graph from the ad request
 * future and turns on caching in the web view. It gathers audio, policy and layout settings into
 * OverlayParameters, then passes them with the callback, web view and consent data in an
 * AdOverlayInfoParcel to DispatchHelper.openAdOverlay. Every field is typed Object and is cast
 * back on each use.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

public final class AdOverlayLauncher implements OverlayHost {
    public final Object adSpec;
    public final Object config;
    public final Object adWebView;
    public final Object measurementSession;
    public final Object viewabilityMap;
    public final Object adRequest;
    public final Object mediaLoader;
    /**
     * This is the only non-final field; when it is false, launchOverlay never queries
     * mediaLoader's state.
     */
    public boolean hasAudio;
    public final Object context;

    public AdOverlayLauncher(Context context, AdSdkVersion adSpec,
                              SettableFuture adRequest, ConsentConfig config,
                              AdInstance adWebView, AdRequestInfo measurementSession,
                              boolean hasAudio, SyncedLevelState mediaLoader, EventBuffer viewabilityMap) {
        this.context = context;
        this.adSpec = adSpec;
        this.adRequest = adRequest;
        this.config = config;
        this.adWebView = adWebView;
        this.measurementSession = measurementSession;
        this.hasAudio = hasAudio;
        this.mediaLoader = mediaLoader;
        this.viewabilityMap = viewabilityMap;
    }

    @Override
    public void launchOverlay(boolean openGmsgIdle, Context context, DelayedRetryTask flags) {
        // The config graph is read before any other overlay state; its stateM later supplies the
        // ForwardingCallback for the parcel.
        ConfigGraph configGraph = (ConfigGraph) MediaBoxParser.getFutureResult((SettableFuture) (ListenableFuture) this.adRequest);
        ((WebViewHost) this.adWebView).setCacheEnabled(true);
        SyncedLevelState levelState = (SyncedLevelState) this.mediaLoader;
        boolean audio = this.hasAudio;
        // Without audio, resolvedState, configEnabled and level fall back to false, false and
        // 0.0F.
        boolean resolvedState = audio ? levelState.resolveState(false) : false;
        PolicyChecker cookieStore = DependencyRegistry.INSTANCE.cookieStore;
        boolean policyAllowed = PolicyChecker.checkPolicy((Context) this.context);
        boolean configEnabled;
        if (audio) {
            // enabled is read while holding levelState's monitor.
            synchronized (levelState) {
                configEnabled = levelState.enabled;
            }
        } else {
            configEnabled = false;
        }
        float level = audio ? levelState.getLevel() : 0.0F;
        ConsentConfig consentConfig = (ConsentConfig) this.config;
        boolean compact = consentConfig.compact;
        // The arguments are, in order: resolved state, policy result, enabled flag, level, the
        // caller's openGmsgIdle, the compact consent flag, and a constant false.
        OverlayParameters overlayParameters = new OverlayParameters(resolvedState, policyAllowed, configEnabled, level, openGmsgIdle, compact, false);
        // flags may be null; then no retry is scheduled and null goes into the parcel in its
        // place.
        if (flags != null) {
            flags.scheduleRetry();
        }
        ForwardingCallback forwardingCallback = (ForwardingCallback) configGraph.stateM.get();
        int orientation = consentConfig.orientation;
        OverlayConfig overlayConfig = consentConfig.overlayConfig;
        String url = overlayConfig.url;
        // The viewability buffer is attached only when the consent config tracks viewability;
        // otherwise the parcel gets null.
        EventBuffer viewabilityBuffer = consentConfig.trackViewability ? (EventBuffer) this.viewabilityMap : null;
        String adUnitId = ((AdRequestInfo) this.measurementSession).adUnitId;
        WebViewHost webViewHost = (WebViewHost) this.adWebView;
        AdSdkVersion sdkVersion = (AdSdkVersion) this.adSpec;
        String overlayData = consentConfig.overlayData;
        String instanceName = overlayConfig.name;
        // The overlay opens with the context argument; this.context serves only the policy check
        // above.
        DispatchHelper.openAdOverlay(context, new AdOverlayInfoParcel(forwardingCallback, webViewHost, orientation, sdkVersion, overlayData, overlayParameters, url, instanceName, adUnitId, flags, viewabilityBuffer),
                true);
    }

    /**
     * Builds an instance whose fields hold empty HashMaps, HashSets and a WeakHashMap, and whose
     * hasAudio stays false.
     */
    public AdOverlayLauncher() {
        this.context = new HashMap<>();
        this.adSpec = new HashMap<>();
        this.adRequest = new HashMap<>();
        this.config = new HashSet<>();
        this.adWebView = new HashSet<>();
        this.measurementSession = new HashSet<>();
        this.mediaLoader = new HashMap<>();
        this.viewabilityMap = new WeakHashMap<>();
    }
}

/*
 * Holds the inputs for one ad view in untyped fields that are filled in two ways. The
 * fourteen-argument constructor stores settings that get3 casts back to build a WebView2 around an
 * AdWebViewCore, with a client from the shared factory and an AdChromeClient. The CrashReporter2
 * constructor instead copies the url, error, title, version, score, description, icon, primary
 * info and extras from a remote AdInfoInterface, so the same fields hold strings and other values.
 * get3 expects the first layout, and its casts fail on the strings the second constructor stores.
 */
package unnamed;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.ArrayList;

public final class NativeAdData implements ObjectSupplier2 {
    public final Object callbackHolder;
    public final Object eventBuffer;
    public final Object context;
    public final Object touchEvents;
    public final Object adParams;
    public final Object adResponse;
    public final Object session;
    public final Object slotInfo;
    public final Object extra;
    public final Object modeState;
    public final Object taggedTask;
    public final String url;
    public final boolean allowExpand;
    public final boolean allowCache;

    public NativeAdData(Context context, ModeState modeState, String url, boolean allowExpand, boolean allowCache, Session session, TouchEventHolder touchEventHolder, AdResponse adResponse, TaggedTask taggedTask, CallbackHolder2 callbackHolder2, ExtraInfo extra, AdParams adParams, AdSlotInfo adSlotInfo, EventBuffer eventBuffer) {
        this.context = context;
        this.modeState = modeState;
        this.url = url;
        this.allowExpand = allowExpand;
        this.allowCache = allowCache;
        this.session = session;
        this.touchEvents = touchEventHolder;
        this.adResponse = adResponse;
        this.taggedTask = taggedTask;
        this.callbackHolder = callbackHolder2;
        this.extra = extra;
        this.adParams = adParams;
        this.slotInfo = adSlotInfo;
        this.eventBuffer = eventBuffer;
    }

    // Builds the ad web view while its network traffic is tagged
    @Override
    public Object get3() {
        ModeState modeState = (ModeState) this.modeState;
        String url = this.url;
        boolean allowExpand = this.allowExpand;
        ExtraInfo extra = (ExtraInfo) this.extra;
        boolean allowCache = this.allowCache;
        Session session = (Session) this.session;
        TouchEventHolder touchEventHolder = (TouchEventHolder) this.touchEvents;
        // The taggedTask argument must also implement ScreenSizeProvider, since it is cast to one
        // here.
        ScreenSizeProvider screenSizeProvider = (ScreenSizeProvider) this.taggedTask;
        AdParams adParams = (AdParams) this.adParams;
        Context context = (Context) this.context;
        AdResponse adResponse = (AdResponse) this.adResponse;
        CallbackHolder2 callbackHolder2 = (CallbackHolder2) this.callbackHolder;
        AdSlotInfo adSlotInfo = (AdSlotInfo) this.slotInfo;
        EventBuffer eventBuffer = (EventBuffer) this.eventBuffer;
        try {
            // The tag is set before anything is built, so traffic started while the view is
            // created is attributed to it; the finally block clears the tag even if construction
            // throws.
            TrafficStats.setThreadStatsTag(264);
            int i = AdWebViewCore.sharedValue;
            AdWebViewCore webViewCore = new AdWebViewCore(new AdViewContext(context), modeState, url, allowExpand, session, touchEventHolder, adResponse, screenSizeProvider, callbackHolder2, extra, adParams, adSlotInfo);
            WebView2 WebView2 = new WebView2(webViewCore);
            // The client comes from the app-wide factory and is the only consumer of the
            // allowCache flag and the event buffer, which the web view core does not take.
            WebView2.setWebViewClient(AppContainer.INSTANCE.webViewClientFactory.create(WebView2, extra, allowCache, eventBuffer));
            WebView2.setWebChromeClient(new AdChromeClient(WebView2));
            return WebView2;
        } finally {
            TrafficStats.clearThreadStatsTag();
        }
    }

    /**
     * Each remote getter is called in its own try block, so a RemoteException only logs and leaves
     * that one value null while the rest are still read.
     */
    public NativeAdData(CrashReporter2 crashReporter2) {
        this.eventBuffer = new Bundle();
        AdInfoInterface handler = (AdInfoInterface) crashReporter2.handler;
        Object primaryInfo = null;
        String url;
        try {
            url = handler.getUrl();
        } catch (RemoteException e) {
            Log2.logError("", e);
            url = null;
        }
        this.url = url;
        // In this constructor field names do not match contents: context holds the error text,
        // modeState the title, session the version, touchEvents the description, adResponse the
        // icon and extra the score.
        this.taggedTask = (ArrayList) crashReporter2.context;
        String error;
        try {
            error = handler.getError();
        } catch (RemoteException e) {
            Log2.logError("", e);
            error = null;
        }
        this.context = error;
        this.callbackHolder = (CardImageInfo) crashReporter2.data;
        String title;
        try {
            title = handler.getTitle();
        } catch (RemoteException e) {
            Log2.logError("", e);
            title = null;
        }
        this.modeState = title;
        String version;
        try {
            version = handler.getVersion();
        } catch (RemoteException e) {
            Log2.logError("", e);
            version = null;
        }
        this.session = version;
        Double score;
        try {
            double value = handler.getScore();
            // -1.0 marks a missing value
            if (value != -1.0) {
                // For example a score of 4.5 is boxed and stored, while -1.0 stores null.
                score = value;
            } else {
                score = null;
            }
        } catch (RemoteException e) {
            Log2.logError("", e);
            score = null;
        }
        this.extra = score;
        String description;
        try {
            description = handler.getDescription();
        } catch (RemoteException e) {
            Log2.logError("", e);
            description = null;
        }
        this.touchEvents = description;
        String icon;
        try {
            icon = handler.getIcon();
        } catch (RemoteException e) {
            Log2.logError("", e);
            icon = null;
        }
        this.adResponse = icon;
        try {
            ObjectWrapper objectWrapper = handler.getPrimaryInfo();
            if (objectWrapper != null) {
                // The wrapper is unwrapped only when present; a null wrapper or a remote failure
                // leaves slotInfo null.
                primaryInfo = ObjectWrapperUtil.unwrap(objectWrapper);
            }
        } catch (RemoteException e) {
            Log2.logError("", e);
        }
        this.slotInfo = primaryInfo;
        // Both flags are fixed true here, since no remote value sets them.
        this.allowExpand = true;
        this.allowCache = true;
        ServiceRegistry serviceRegistry = (ServiceRegistry) crashReporter2.registry;
        try {
            // The registry is stored in adParams whether or not extras were registered, and a
            // remote failure here is only logged.
            if (handler.getExtras() != null) {
                serviceRegistry.register(handler.getExtras());
            }
        } catch (RemoteException e) {
            Log2.logError("Exception occurred while getting video controller", e);
        }
        this.adParams = serviceRegistry;
    }
}

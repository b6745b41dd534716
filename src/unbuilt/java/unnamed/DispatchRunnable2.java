/*
 * Packs many small deferred actions into one Runnable: the kind fixed at construction selects a
 * branch of run(), and the two untyped payloads, first and second, are cast to whatever types that
 * branch expects. Branches cover ad loading and rendering, work scheduling, service connections,
 * video metadata and menu popups, and kinds 11 and 14 delegate to the private helpers
 * registerTrigger and fetchContentOnUiThread. Any kind outside 0 to 28 falls to the default
 * branch, which appends first to a builder. The fields are final, so an instance performs the same
 * action each time it runs, and toString describes kind 0 specially.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.zzbsh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.json.JSONObject;

/**
 * A payload of the wrong type for its kind is not caught at construction; it fails with
 * ClassCastException only when run() reaches that branch.
 */
public final class DispatchRunnable2 implements Runnable {
    /**
     * Selects the branch of run() and of toString(); values 0 to 28 have their own branches and
     * anything else reaches the default.
     */
    public final int kind;
    /**
     * First payload, whose type depends on kind, for example a Runnable for kind 7 and a String
     * for kind 18.
     */
    public final Object first;
    /**
     * Second payload, also typed by kind, for example the ThreadUtil whose scheduleNext runs after
     * kind 7's task, or the Application for kind 2.
     */
    public final Object second;

    /**
     * Argument order is kind, first, second, unlike the other constructor.
     */
    public DispatchRunnable2(int kind, Object first, Object second, boolean bl) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds a content fetch request from the provider's fields and queues it unless the view
     * already carries the provider's uri as a tag or the computed range is empty.
     */
    private final void fetchContentOnUiThread() {
        WebViewProvider webViewProvider = (WebViewProvider)this.first;
        View view = (View)this.second;
        try {
            ContentFetchRequest contentFetchRequest = new ContentFetchRequest(webViewProvider.baseUrl, webViewProvider.refreshToken, webViewProvider.requestId, webViewProvider.host, webViewProvider.init, webViewProvider.storeId, webViewProvider.activeStoreId, webViewProvider.contentLimit);
            // The tag check needs a context; without one, or with an empty provider uri, it is
            // skipped and the request goes on to range computation.
            Context context = SdkServices.INSTANCE.dateFormatter.getContext();
            if (context != null && !TextUtils.isEmpty(webViewProvider.uri)) {
                Resources resources = context.getResources();
                // The tag id is resolved by name at runtime: the flag store supplies the resource
                // name, looked up as an id in the app's own package.
                String string3 = (String)view.getTag(resources.getIdentifier((String)FlagStore.INSTANCE.reader.get(ConfigKeys.tagKey), "id", context.getPackageName()));
                // A view already tagged with the provider's uri ends the method before any range
                // is computed or any request is queued.
                if (string3 != null && string3.equals(webViewProvider.uri)) {
                    return;
                }
            }
            // The range is computed before prepare() is called on the request; a range whose min
            // and max indices are both zero queues nothing.
            LayoutRange layoutRange = webViewProvider.computeRange(view, contentFetchRequest);
            contentFetchRequest.prepare();
            if (layoutRange.minIndex != 0 || layoutRange.maxIndex != 0) {
                int n2 = layoutRange.maxIndex;
                // without a max index, only a non-empty request that is not queued yet is enqueued
                if (n2 == 0) {
                    if (contentFetchRequest.lastIndex == 0) {
                        return;
                    }
                    RequestQueue requestQueue = webViewProvider.queue;
                    Object object = requestQueue.lock;
                    // The containment check holds the queue's lock so the list is not read while
                    // other code holding that lock changes it.
                    synchronized (object) {
                        if (((LinkedList)requestQueue.items).contains(contentFetchRequest)) {
                            return;
                        }
                    }
                }
                // Reached when the max index is non-zero, or when it is zero but the request has a
                // non-zero last index and is not already in the queue.
                webViewProvider.queue.enqueue(contentFetchRequest);
            }
        }
        catch (Exception exception) {
            AdLog.error("Exception in fetchContentOnUIThread", exception);
            SdkServices.INSTANCE.codecRegistry.store("ContentFetchTask.fetchContent", exception);
        }
    }

    /**
     * Sends a new trigger request through the dispatcher reached from the holder's surface owner,
     * with a TriggerCallback pairing that request with the task callback.
     */
    private final void registerTrigger() {
        CallbackHolder2 callbackHolder = (CallbackHolder2)this.second;
        TaskCallback taskCallback = (TaskCallback)this.first;
        // takes and releases the callback's lock once before dispatching
        synchronized (taskCallback) {}
        int code = TriggerConstants.CODE;
        TriggerDispatcher dispatcher = ((SurfaceCallbackAdapter)callbackHolder.holder).surfaceOwner.listener;
        // The request is created from the dispatcher's configured target and then sent by that
        // same dispatcher with code 1020.
        TriggerRequest request = dispatcher.createRequest((TriggerTarget)dispatcher.settings.target);
        dispatcher.dispatch(request, 1020, new TriggerCallback(request, taskCallback));
    }

    @Override
    public final void run() {
        // Each case ends with its own return, so no case falls through into the next.
        switch (this.kind) {
            // Kind 0: first is a GservicesCache and second a Future. On every outcome the cached
            // channel is reset, marked inactive and waited on, in that order, before logging.
            case 0: {
                GservicesCache gservicesCache = (GservicesCache)this.first;
                Future future = (Future)this.second;
                block14 : {
                    Throwable throwable;
                    try {
                        // Waits for the future; normal completion breaks out of block14 to the
                        // success path, while failures land in the catches below.
                        AppUtils.getUninterruptibly((ListenableFuture)future);
                        break block14;
                    }
                    catch (ExecutionException executionException) {
                        // The ExecutionException is unwrapped so the log records the task's own
                        // failure rather than the wrapper.
                        Throwable cause = executionException.getCause();
                        Channel channel = (Channel)gservicesCache.value;
                        channel.reset();
                        channel.active = false;
                        channel.waitForDestroy();
                        channel.getLogger().errorLogger.log(cause, "registerTriggerAsync failed with throwable");
                        return;
                    }
                    catch (RuntimeException runtimeException) {
                        // Runtime exceptions and errors are kept as thrown, without unwrapping,
                        // and logged by the shared path after the catches.
                        throwable = runtimeException;
                    }
                    catch (Error error) {
                        throwable = error;
                    }
                    Channel channel = (Channel)gservicesCache.value;
                    channel.reset();
                    channel.active = false;
                    channel.waitForDestroy();
                    channel.getLogger().errorLogger.log(throwable, "registerTriggerAsync failed with throwable");
                    return;
                }
                // Success path: the same channel teardown as the failure paths, then the record's
                // store value is logged at debug level instead of an error.
                Channel channel = (Channel)gservicesCache.value;
                channel.reset();
                channel.active = false;
                channel.waitForDestroy();
                Logger3 logger3 = channel.getLogger();
                String uri = ((VersionedRecord)gservicesCache.context).store;
                logger3.debugLogger.log(uri, "registerTriggerAsync ran. uri");
                return;
            }
            case 1: {
                // Kind 1: first is the overflow menu presenter and second the popup to open.
                OverflowMenuPresenter presenter = (OverflowMenuPresenter)this.first;
                MenuModel menu = presenter.menu;
                // The menu's mode-change callback is told first, whether or not the popup ends up
                // shown.
                if (menu != null) {
                    MenuModeCallback callback = menu.callback;
                    if (callback != null) {
                        callback.onMenuModeChange(menu);
                    }
                }
                View menuView = (View)presenter.menuView;
                // A null window token means the menu view is not attached to a window, and the
                // popup is then neither shown nor recorded on the presenter.
                if (menuView != null && menuView.getWindowToken() != null) {
                    OverflowPopup popup = (OverflowPopup)this.second;
                    // a popup that is already showing, or can be shown at its anchor, becomes the overflow popup
                    if (!popup.isShowing()) {
                        if (popup.anchorView != null) {
                            popup.show(0, 0, false, false);
                            presenter.overflowPopup = popup;
                        }
                    } else {
                        presenter.overflowPopup = popup;
                    }
                }
                // Cleared on every path, including when nothing was shown, so the presenter no
                // longer holds this runnable as posted.
                presenter.postedOpenRunnable = null;
                return;
            }
            // Kind 2: first is the lifecycle callbacks object and second the Application it is
            // removed from.
            case 2: {
                ((Application)this.second).unregisterActivityLifecycleCallbacks((ActivityCallbacks)this.first);
                return;
            }
            // Kind 3: the typeface in first goes to the cache held as the helper's delegate; a
            // null delegate drops it without error.
            case 3: {
                Cache cache = (Cache)((MultiFunctionHelper)this.second).delegate;
                if (cache != null) {
                    cache.store((Typeface)this.first);
                }
                return;
            }
            case 4: {
                // Kind 4: reading mAreConstraintsUnmet and completing mFuture happen in one
                // critical section on the worker's mLock.
                synchronized (((ConstraintTrackingWorker)this.first).mLock) {
                    // Unmet constraints complete the future with a RetryResult; otherwise the
                    // future is set to follow the ListenableFuture in second.
                    if (((ConstraintTrackingWorker)this.first).mAreConstraintsUnmet) {
                        ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker)this.first;
                        RetryResult retryResult = new RetryResult();
                        constraintTrackingWorker.mFuture.set(retryResult);
                    } else {
                        ((ConstraintTrackingWorker)this.first).mFuture.setFuture((ListenableFuture)this.second);
                    }
                }
                return;
            }
            // Kind 5: logs the work item's id, then passes the item in second to the tracker's
            // scheduling callbacks.
            case 5: {
                WorkLogger workLogger = WorkLogger.getInstance();
                String tag = DelayedScheduleTracker.TAG;
                WorkItem workItem = (WorkItem)this.second;
                workLogger.debug(tag, Strings.concat("Scheduling work ", workItem.id));
                ((DelayedScheduleTracker)this.first).callbacks.schedule(workItem);
                return;
            }
            case 6: {
                ((ThreadPoolHolder)this.second).handle(this.first);
                return;
            }
            // Kind 7: first is the task to run and second the ThreadUtil that schedules what
            // follows.
            case 7: {
                ThreadUtil threadUtil = (ThreadUtil)this.second;
                try {
                    ((Runnable)this.first).run();
                    return;
                }
                finally {
                    // Runs after the task whether it returned or threw, so a failing task does not
                    // skip the next scheduling step; a thrown exception still propagates
                    // afterwards.
                    threadUtil.scheduleNext();
                }
            }
            // Kind 8: the worker's foreground-info future is handed to cancelFrom on the
            // FutureState in second.
            case 8: {
                ListenableFuture listenableFuture = ((WorkerHolder)this.first).worker.getForegroundInfoAsync();
                ((FutureState)this.second).cancelFrom(listenableFuture);
                return;
            }
            // Kind 9: first is the connection attempt and second the connection result. Nothing
            // happens when the host has no entry for the attempt's key.
            case 9: {
                ConnectionAttempt connectionAttempt = (ConnectionAttempt)this.first;
                CacheEntry cacheEntry = (CacheEntry)((ServiceHost)connectionAttempt.host).entries.get((ApiKey)connectionAttempt.key);
                if (cacheEntry != null) {
                    Connection2 connection2 = (Connection2)this.second;
                    // Only a result with error code 0 goes on to connect; any other result is
                    // delivered to the entry as it is.
                    if (connection2.errorCode == 0) {
                        connectionAttempt.resolving = true;
                        BlocklistJob blocklistJob = (BlocklistJob)connectionAttempt.payload;
                        // An already connected job connects again only when an account is present,
                        // using the attempt's stored scopes; otherwise it connects with no account
                        // and its own scopes.
                        if (blocklistJob.isConnected()) {
                            if (connectionAttempt.resolving) {
                                AccountAccessorInterface account = (AccountAccessorInterface)connectionAttempt.account;
                                if (account != null) {
                                    blocklistJob.connect(account, (Set)connectionAttempt.scopes);
                                }
                            }
                        } else {
                            try {
                                blocklistJob.connect(null, blocklistJob.getScopes());
                            }
                            catch (SecurityException securityException) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", securityException);
                                blocklistJob.fail("Failed to get service from broker.");
                                cacheEntry.deliver(new Connection2(10), null);
                            }
                        }
                    } else {
                        cacheEntry.deliver(connection2, null);
                    }
                }
                return;
            }
            // Kind 10: builds a request from the settings in first and sends it through the
            // loader's ad service; a RemoteException is only logged.
            case 10: {
                RequestSettings requestSettings = (RequestSettings)this.first;
                AdRequestLoader adLoader = (AdRequestLoader)this.second;
                try {
                    adLoader.adService.sendRequest(AdRequestFactory.create(adLoader.context, requestSettings));
                }
                catch (RemoteException remoteException) {
                    AdLog.error("Failed to load ad.", remoteException);
                }
                return;
            }
            case 11: {
                this.registerTrigger();
                return;
            }
            // Kind 12: when add returns false the event is dispatched at once on this thread; only
            // when it returns true is a SignalTask run on the executor in first.
            case 12: {
                SignalRequest signalRequest = (SignalRequest)this.second;
                if (!SdkServices.INSTANCE.sslContext.add(signalRequest.context, signalRequest.key, signalRequest.trigger)) {
                    SdkServices.INSTANCE.sslContext.dispatchEvent(signalRequest.context, signalRequest.key, signalRequest.trigger);
                    return;
                }
                SignalTask signalTask = new SignalTask(signalRequest, 5);
                ((LightExecutor)this.first).execute(signalTask);
                return;
            }
            case 13: {
                // Kind 13: first is the URL string; the click signal is appended when possible,
                // and the page is loaded either way.
                WebSettingsHolder webSettingsHolder = (WebSettingsHolder)this.second;
                Uri uri = Uri.parse((String)this.first);
                try {
                    uri = webSettingsHolder.signer.buildUri(uri, webSettingsHolder.context, webSettingsHolder.signalKey, null);
                }
                catch (SignalException signalException) {
                    AdLog.warn("Failed to append the click signal to URL: ", signalException);
                    SdkServices.INSTANCE.codecRegistry.store("TaggingLibraryJsInterface.recordClick", signalException);
                }
                webSettingsHolder.webView.loadUrl(uri.toString(), null);
                return;
            }
            case 14: {
                this.fetchContentOnUiThread();
                return;
            }
            // Kind 15: dynamite loading of the clearcut logger is tried only when this flag is
            // true; otherwise the branch does nothing.
            case 15: {
                boolean bl = (Boolean)FlagStore.INSTANCE.reader.get(ConfigKeys.clearcutFlag);
                ClearcutLoggerHolder clearcutHolder = (ClearcutLoggerHolder)this.second;
                Context context = (Context)this.first;
                if (bl) {
                    try {
                        Holdable clearcut = null;
                        try {
                            IBinder binder = DynamiteLoader.load(context).instantiate("com.google.android.gms.ads.clearcut.DynamiteClearcutLogger");
                            int code = ClearcutBinding.CODE;
                            // A null binder leaves clearcut null, so the later initialize call
                            // throws NullPointerException, which the outer catch handles like a
                            // load failure.
                            if (binder != null) {
                                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.clearcut.IClearcut");
                                // A local implementation of the interface is used directly;
                                // otherwise the remote binder is wrapped in a ClearcutProxy.
                                clearcut = localInterface instanceof Holdable ? (Holdable)localInterface : new ClearcutProxy(binder);
                            }
                        }
                        catch (Exception exception) {
                            // Wrapping any load failure in ClearcutLoadException lets the outer
                            // multi-catch handle it together with remote and null-pointer
                            // failures.
                            throw new ClearcutLoadException(exception);
                        }
                        clearcutHolder.client = clearcut;
                        ObjectWrapperUtil wrapper = new ObjectWrapperUtil(context);
                        ((ClearcutProxy)clearcutHolder.client).initialize(wrapper);
                        // Set only after initialize() returns without throwing, so a failed
                        // initialization leaves the flag at its previous value.
                        clearcutHolder.initialized = true;
                        return;
                    }
                    catch (ClearcutLoadException | RemoteException | NullPointerException exception) {
                        AdLog.log("Cannot dynamite load clearcut");
                    }
                }
                return;
            }
            // Kind 16: builds a JavaScript engine, wires its load listeners and a timeout, then
            // starts loading the factory's javascriptPath. The start time and the list are shared
            // by the listener and the timeout.
            case 16: {
                EngineLoadRequest request = (EngineLoadRequest)this.first;
                JavascriptEngineFactory factory = (JavascriptEngineFactory)this.second;
                long l10 = System.currentTimeMillis();
                ArrayList list = new ArrayList();
                JavascriptEngine engine;
                try {
                    AdLog.trace("loadJavascriptEngine > Before createJavascriptEngine");
                    Context context = factory.context;
                    SdkVersionInfo versionInfo = factory.versionInfo;
                    engine = new JavascriptEngine(context, versionInfo);
                    AdLog.trace("loadJavascriptEngine > After createJavascriptEngine");
                }
                catch (Throwable throwable) {
                    AdLog.error("Error creating webview.", throwable);
                    SdkServices.INSTANCE.codecRegistry.store("SdkJavascriptFactory.loadJavascriptEngine", throwable);
                    Exception exception = new Exception();
                    ((SettableResult)request.result).setException(exception);
                    return;
                }
                AdLog.trace("loadJavascriptEngine > Before setting new engine loaded listener");
                EngineLoadedListener engineLoadedListener = new EngineLoadedListener(factory, list, l10, request, engine);
                // The loaded listener and both message handlers are attached before any of the
                // load calls below.
                engine.webView.getClient().listener = new CallbackAdapter(engineLoadedListener, 21);
                AdLog.trace("loadJavascriptEngine > Before registering GmsgHandler for /jsLoaded");
                engine.addHandler("/jsLoaded", new JsLoadedHandler(factory, l10, request, engine));
                MultiFunctionHelper multiFunctionHelper = new MultiFunctionHelper(false, false);
                RequestReloadHandler requestReloadHandler = new RequestReloadHandler(factory, engine, multiFunctionHelper);
                // The helper and handler refer to each other: the helper is created first, passed
                // to the handler, then given that handler as its delegate.
                multiFunctionHelper.delegate = requestReloadHandler;
                AdLog.trace("loadJavascriptEngine > Before registering GmsgHandler for /requestReload");
                engine.addHandler("/requestReload", requestReloadHandler);
                String javascriptPath = factory.javascriptPath;
                AdLog.trace("loadJavascriptEngine > javascriptPath: " + javascriptPath);
                // The path chooses how content loads: a path ending in .js is wrapped in a minimal
                // HTML page with a script tag, one starting with <html> is loaded as a page with
                // mode 1, and anything else uses mode 0. The .js test runs first, so "engine.js"
                // takes the script-tag route.
                if (javascriptPath.endsWith(".js")) {
                    AdLog.trace("loadJavascriptEngine > Before newEngine.loadJavascript");
                    String html = "<!DOCTYPE html><html><head><script src=\"" + javascriptPath + "\"></script></head><body></body></html>";
                    JavascriptEngine.load(new LoadTask(engine, html, 1));
                    AdLog.trace("loadJavascriptEngine > After newEngine.loadJavascript");
                } else if (javascriptPath.startsWith("<html>")) {
                    AdLog.trace("loadJavascriptEngine > Before newEngine.loadHtml");
                    JavascriptEngine.load(new WebViewLoadTask(engine, javascriptPath, 1));
                    AdLog.trace("loadJavascriptEngine > After newEngine.loadHtml");
                } else {
                    AdLog.trace("loadJavascriptEngine > Before newEngine.loadHtmlWrapper");
                    JavascriptEngine.load(new WebViewLoadTask(engine, javascriptPath, 0));
                    AdLog.trace("loadJavascriptEngine > After newEngine.loadHtmlWrapper");
                }
                AdLog.trace("loadJavascriptEngine > Before calling ADMOB_UI_HANDLER.postDelayed");
                Handler handler = AdUiHandler.handler;
                TimeoutRunnable timeoutRunnable = new TimeoutRunnable(factory, request, engine, list, l10, 1);
                // The timeout fires after the number of milliseconds held in the flag store,
                // sharing the engine, list and start time with the listener above.
                handler.postDelayed(timeoutRunnable, ((Integer)FlagStore.INSTANCE.reader.get(ConfigKeys.timeoutKey)).intValue());
                return;
            }
            case 17: {
                // Kind 17: opens the overlay described by the parcel in second through the static
                // AdOverlayOpener method, passing true as the last argument.
                AdOverlayOpener adOverlayOpener = SdkServices.INSTANCE.httpClient;
                AdOverlayOpener.openAdOverlay(((zzbsh)this.first).if__2, (AdOverlayInfoParcel)this.second, true);
                return;
            }
            case 18: {
                ((ListenerCallback)this.second).dispatch((String)this.first);
                return;
            }
            // Kind 19: a result whose succeeded flag is set gets onCancelled and compute is
            // skipped; otherwise exactly one of onError or onSuccess is called unless compute
            // throws an Error.
            case 19: {
                if (((Result2)this.second).succeeded) {
                    ((TaskHandler)this.first).callback.onCancelled();
                    return;
                }
                Object object;
                try {
                    object = ((TaskHandler)this.first).executor.compute((Result2)this.second);
                }
                catch (ComputeException computeException) {
                    // A ComputeException whose cause is an Exception reports that cause; one with
                    // any other cause, or none, is reported itself.
                    if (computeException.getCause() instanceof Exception) {
                        ((TaskHandler)this.first).callback.onError((Exception)computeException.getCause());
                        return;
                    }
                    ((TaskHandler)this.first).callback.onError(computeException);
                    return;
                }
                catch (Exception exception) {
                    ((TaskHandler)this.first).callback.onError(exception);
                    return;
                }
                ((TaskHandler)this.first).callback.onSuccess(object);
                return;
            }
            // Kind 20: metadata is reported only with this flag on, an event listener set and a
            // player in second. Leaving block20 early skips only the metadata; canPlayThrough is
            // still sent when a video view exists.
            case 20: {
                boolean bl = (Boolean)FlagStore.INSTANCE.reader.get(ConfigKeys.metadataFlag);
                StandardVideoPlayer player = (StandardVideoPlayer)this.first;
                block20 : {
                    if (bl && player.eventListener != null) {
                        MediaPlayer mediaPlayer = (MediaPlayer)this.second;
                        if (mediaPlayer != null) {
                            MediaPlayer.TrackInfo[] trackInfo;
                            try {
                                trackInfo = mediaPlayer.getTrackInfo();
                                if (trackInfo == null) {
                                    break block20;
                                }
                            }
                            catch (RuntimeException runtimeException) {
                                // A failing getTrackInfo is recorded and the metadata skipped; the
                                // playback notification below still runs.
                                SdkServices.INSTANCE.codecRegistry.store("AdMediaPlayerView.reportMetadata", runtimeException);
                                break block20;
                            }
                            HashMap map = new HashMap();
                            for (MediaPlayer.TrackInfo info : trackInfo) {
                                if (info == null) continue;
                                int n4 = info.getTrackType();
                                // Track type 1 is video and 2 is audio in MediaPlayer.TrackInfo,
                                // and other types are ignored. The map is keyed by name, so a
                                // later track of the same type overwrites an earlier one's values.
                                if (n4 != 1) {
                                    if (n4 != 2) continue;
                                    MediaFormat format = info.getFormat();
                                    if (format == null) continue;
                                    if (format.containsKey("mime")) {
                                        map.put("audioMime", format.getString("mime"));
                                    }
                                    // The codecs-string key is read only on API level 30 and
                                    // above.
                                    if (Build.VERSION.SDK_INT < 30 || !format.containsKey("codecs-string")) continue;
                                    map.put("audioCodec", format.getString("codecs-string"));
                                    continue;
                                }
                                MediaFormat format = info.getFormat();
                                if (format == null) continue;
                                if (format.containsKey("frame-rate")) {
                                    // Frame rate may be stored as a float or an integer; getFloat
                                    // throws ClassCastException for an integer, which falls back
                                    // to getInteger.
                                    try {
                                        map.put("frameRate", String.valueOf(format.getFloat("frame-rate")));
                                    }
                                    catch (ClassCastException classCastException) {
                                        map.put("frameRate", String.valueOf(format.getInteger("frame-rate")));
                                    }
                                }
                                if (format.containsKey("bitrate")) {
                                    // The bitrate is also kept in the player's lastBitRate before
                                    // being turned into a string.
                                    map.put("bitRate", String.valueOf(player.lastBitRate = Integer.valueOf(format.getInteger("bitrate"))));
                                }
                                if (format.containsKey("width") && format.containsKey("height")) {
                                    // Resolution is width then height, so 1280 and 720 give
                                    // "1280x720".
                                    map.put("resolution", format.getInteger("width") + "x" + format.getInteger("height"));
                                }
                                if (format.containsKey("mime")) {
                                    map.put("videoMime", format.getString("mime"));
                                }
                                if (Build.VERSION.SDK_INT < 30 || !format.containsKey("codecs-string")) continue;
                                map.put("videoCodec", format.getString("codecs-string"));
                            }
                            // No event is sent when no track contributed a value.
                            if (!map.isEmpty()) {
                                player.eventListener.onEvent("onMetadataEvent", map);
                            }
                        }
                    }
                }
                VideoEventSink videoView = player.videoView;
                if (videoView != null) {
                    ((VideoPlayerView)videoView).sendCanPlayThrough();
                }
                return;
            }
            // Kind 21: the string in first becomes the extra value of an error event sent to the
            // video view.
            case 21: {
                VideoEventSink videoView = ((StreamingVideoPlayer)this.second).videoView;
                if (videoView != null) {
                    ((VideoPlayerView)videoView).sendEvent("error", "what", "ExoPlayerAdapter error", "extra", (String)this.first);
                }
                return;
            }
            case 22: {
                ((HistoryItem)this.second).callback.onEvent("pubVideoCmd", (Map)this.first);
                return;
            }
            // Kind 23: the runnable in first is re-posted to the background executor, wrapped
            // together with the queue in second.
            case 23: {
                AppExecutors.backgroundExecutor.execute(new TaskRunnable((TaskQueue)this.second, 23, (Runnable)this.first));
                return;
            }
            case 24: {
                // Kind 24: the reporter field is refreshed from getInstance on each run before the
                // error in first is logged through it.
                ContentFetcher contentFetcher = (ContentFetcher)this.second;
                (contentFetcher.reporter = CrashReporter2.getInstance(contentFetcher.context)).logError("AttributionReporting", (Throwable)this.first);
                return;
            }
            case 25: {
                JSONObject jSONObject = (JSONObject)this.first;
                ((WebViewHost)this.second).dispatchEvent("AFMA_updateActiveView", jSONObject);
                return;
            }
            // Kind 26: asks the remote binder to take the runnable through transaction code 2; a
            // zero reply or a RemoteException runs the exit action here instead.
            case 26: {
                Runnable runnable = (Runnable)this.first;
                ServiceConnector serviceConnector = (ServiceConnector)this.second;
                try {
                    RenderDelayListener binder = serviceConnector.binder;
                    ObjectWrapperUtil wrapper = new ObjectWrapperUtil(runnable);
                    BaseBinderProxy proxy = (RenderDelayProxy)binder;
                    Parcel parcel = proxy.newRequestParcelWithMode();
                    ParcelUtil.writeBinder(parcel, wrapper);
                    Parcel reply = proxy.transactForResultWrapped(parcel, 2);
                    // The reply's int is read before recycle(), since a recycled Parcel must not
                    // be read.
                    boolean bl = reply.readInt() != 0;
                    reply.recycle();
                    if (!bl) {
                        // getAndSet(null) removes the exit action as it is taken, so any later
                        // taker finds null and runs nothing.
                        Runnable andSet = (Runnable)((RunOnceRunnable)runnable).exit.getAndSet(null);
                        if (andSet != null) {
                            andSet.run();
                        }
                    }
                }
                catch (RemoteException remoteException) {
                    Runnable andSet = (Runnable)((RunOnceRunnable)runnable).exit.getAndSet(null);
                    if (andSet != null) {
                        andSet.run();
                    }
                }
                return;
            }
            case 27: {
                ((NativeAdEngine)this.second).render((ScreenController)this.first);
                return;
            }
            // Kind 28: tracking needs an icon view, and the boolean records whether the ViewGroup
            // in first is non-null.
            case 28: {
                AdOverlayPresenter adOverlayPresenter = (AdOverlayPresenter)this.second;
                NativeAssetSource viewHolder = adOverlayPresenter.viewHolder;
                if (viewHolder.getIconView() != null) {
                    boolean bl = (ViewGroup)this.first != null;
                    int layoutType = viewHolder.getLayoutType();
                    AdRequestInfo adRequestInfo = adOverlayPresenter.adConfig;
                    EventTracker eventTracker = adOverlayPresenter.adRequest;
                    // Layout types 1 and 2 are tracked under their own number, type 6 is tracked
                    // twice as "2" then "1", and any other type tracks nothing.
                    if (layoutType != 2 && viewHolder.getLayoutType() != 1) {
                        if (viewHolder.getLayoutType() == 6) {
                            eventTracker.track(adRequestInfo.adUnitId, "2", bl);
                            eventTracker.track(adRequestInfo.adUnitId, "1", bl);
                        }
                    } else {
                        String string5 = String.valueOf(viewHolder.getLayoutType());
                        eventTracker.track(adRequestInfo.adUnitId, string5, bl);
                    }
                }
                return;
            }
            // Every kind outside 0 to 28 lands here: the string in first is appended to the
            // expression's builder.
            default: {
                ((Expr)this.second).builder.append((String)this.first);
                return;
            }
        }
    }

    /**
     * Kind 0 describes itself through a Dispatcher named after this class, with the GservicesCache
     * as a holder's source; every other kind uses Object's default.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 0: {
                Dispatcher dispatcher = new Dispatcher(DispatchRunnable2.class.getSimpleName(), 13);
                CallbackHolder2 callbackHolder = new CallbackHolder2(13, false);
                ((CallbackHolder2)dispatcher.owner).holder = callbackHolder;
                dispatcher.owner = callbackHolder;
                callbackHolder.source = (GservicesCache)this.first;
                return dispatcher.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Argument order here is second, kind, first; mixing it up with the other constructor swaps
     * which payload each branch casts.
     */
    public DispatchRunnable2(Object second, int kind, Object first) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }
}

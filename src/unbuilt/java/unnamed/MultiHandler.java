/*
 * Implements many callback interfaces with one object whose fixed type code, set by the
 * constructor, decides what target and source hold and, for onFailure, onSuccess, onReceivedError
 * and invoke2, which branch runs. The other methods ignore the type and cast target and source to
 * the classes they expect, so calling a method on an instance built for a different role fails
 * with a ClassCastException. The constructors fill the two fields in different orders. Some
 * constructors also build state: type 9 wires a provider graph, type 18 starts with an empty
 * concurrent map, and the int-only constructor builds either a fixed pair of values or a handler
 * table keyed by operator names.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.JsonReader;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared callback implementation; {@code type} selects the behaviour of the methods that
 * switch on it.
 */
public class MultiHandler implements EventListener2, ScrollListener, Action, TouchHandler, RemoteRequest, HasSettings, AsyncResultListener, ClientConfig, WebViewClientListener, ValueListener, ResponseParser2, ContentLoader2, StateListener, ResultCallback2, ResultListener4 {
    /**
     * Fixed role code; the switch-based methods branch on it, and the constructors take it from an
     * argument or set a constant (9, 18 or 28).
     */
    public final int type;
    /**
     * Primary object for the role; its runtime class depends on the constructor and type, and
     * methods cast it without checking.
     */
    public Object target;
    /**
     * Secondary object paired with target, for example the default handler entry when the int-only
     * constructor builds a handler table.
     */
    public Object source;

    /**
     * Stores obj as source and obj2 as target; the boolean parameter is not read.
     */
    public MultiHandler(int i, Object obj, Object obj2, boolean z) {
        this.type = i;
        this.source = obj;
        this.target = obj2;
    }

    /**
     * The argument order is the reverse of the four-argument constructor: the first object becomes
     * target and the last becomes source.
     */
    public MultiHandler(Object obj, int i, Object obj2) {
        this.type = i;
        this.target = obj;
        this.source = obj2;
    }

    /**
     * Type 28 keeps only the executor, in source; target stays null.
     */
    public MultiHandler(SerialExecutor2 serialExecutor) {
        this.type = 28;
        this.source = serialExecutor;
    }

    /**
     * Builds the type 9 graph: context, scheduler and clock feed a main-thread helper, and lazily
     * created providers are shared among the service factory, the provider stored in target and
     * the provider stored in source.
     */
    public MultiHandler(CoreDependencies dependencies, Context context, String str) {
        this.type = 9;
        Factory2 contextFactory = Factory2.forContext(context);
        DoubleCheckProvider scheduler = dependencies.scheduler;
        InterstitialMainThread mainThread = new InterstitialMainThread(contextFactory, scheduler, dependencies.clock);
        DoubleCheckProvider dependencyProvider = DoubleCheckProvider.create(new DependencyProvider(scheduler, 3));
        DoubleCheckProvider dispatcherProvider = DoubleCheckProvider.create(ResultDispatcher2.instance);
        DoubleCheckProvider serviceProvider = DoubleCheckProvider.create(new ServiceFactory7(contextFactory, dependencies.logger, dependencies.config, mainThread, dependencyProvider, dispatcherProvider, 10));
        // target provides a service built from the shared service provider; source, set below,
        // provides an ad provider built from the same providers plus the string argument.
        this.target = DoubleCheckProvider.create(new ServiceFactory4(serviceProvider, dependencyProvider, dispatcherProvider, 10));
        // The string argument is wrapped as a constant factory so it can be supplied alongside the
        // other providers.
        Factory2 valueFactory = Factory2.ofInstance(str);
        this.source = DoubleCheckProvider.create(new AdProviderFactory(valueFactory, serviceProvider, contextFactory, dependencyProvider, dispatcherProvider, dependencies.requestFactory, dependencies.executor, dependencies.cache, 4));
    }

    private final void onInternalError(Throwable t) {
    }

    private final void onInternalFailure(Throwable t) {
    }

    private final void onInternalIssue(Throwable t) {
    }

    /**
     * Type 18 keeps the recorder in source and a fresh ConcurrentHashMap in target, which putValue
     * and fillAdParams write into.
     */
    public MultiHandler(EventRecorder eventRecorder) {
        this.type = 18;
        this.source = eventRecorder;
        this.target = new ConcurrentHashMap();
    }

    @Override
    public void onFailure(Throwable t) {
        switch (this.type) {
            // Type 11 first forwards the failure to the listener in target, then schedules a
            // layout task for the frame holder in source on the background executor.
            case 11:
                ((AsyncResultListener) this.target).onFailure(t);
                AppExecutors.backgroundExecutor.execute(new LayoutRunnable((AdFrameHolder) this.source, 19));
                return;
            // Types 16, 17 and 19 ignore failures.
            case 16:
            case 17:
            case 19:
                return;
            // Every other type treats source as a StateContainer and clears its extra field under
            // the container's monitor, the same one onSuccess locks.
            default:
                synchronized (((StateContainer) this.source)) {
                    ((StateContainer) this.source).extra = null;
                }
                return;
        }
    }

    /**
     * Maps each operator's string form to the same entry in the target HashMap; a later entry with
     * an operator of the same name replaces the earlier mapping.
     */
    public void registerHandler(HandlerEntry handlerEntry) {
        HashMap hashMap = (HashMap) this.target;
        for (ComparisonOperator operator : (ArrayList<ComparisonOperator>) handlerEntry.operators) {
            String name = operator.toString();
            hashMap.put(name, handlerEntry);
        }
    }

    @Override
    public void onClick() {
        FixedList clickableKeys = AssetKeys.clickableKeys;
        ScreenController screenController = (ScreenController) this.target;
        Map buttons = screenController.getButtons();
        if (buttons != null) {
            int size = clickableKeys.size;
            int i = 0;
            Object button;
            // Forwards the click only when at least one of the known keys is present.
            do {
                if (i >= size) {
                    return;
                }
                // Example: with clickable keys [a, b] and a button map holding only b, the first
                // pass finds null for a, the second finds b, so the loop exits and the click goes
                // to the controller with source as the view group. A null map ends without a
                // click.
                button = buttons.get((String) clickableKeys.get(i));
                i++;
            } while (button == null);
            screenController.onClick((ViewGroup) this.source);
        }
    }

    @Override
    public void showInterstitial(boolean z, Context context, DelayedRetryTask task) throws AdShowException {
        TaggedTransport transport = (TaggedTransport) this.source;
        RtbAdRequestHandler requestHandler = (RtbAdRequestHandler) this.target;
        // Marks the holder in the transport's tag ready, then picks the show call by the
        // configured minor version. A throwable from either show call becomes a DataFailure, which
        // the outer catch logs and rethrows as an AdShowException carrying the original cause.
        try {
            ((InterstitialHolder) transport.tag).setReady(z);
            int minorVersion = ((AdConfiguration) requestHandler.adConfig).minorVersion;
            Flag flag = ConfigKeys.MIN_MINOR_VERSION;
            RegistryProxy registryProxy = ConfigManager.instance.registry;
            // Example: a minor version of 2 with the MIN_MINOR_VERSION flag at 3 takes the plain
            // show() path; at 3 or more, showAd receives the wrapped context.
            if (minorVersion < (Integer) registryProxy.getValue(flag)) {
                InterstitialHolder holder = (InterstitialHolder) transport.tag;
                try {
                    holder.adShower.show();
                } catch (Throwable e) {
                    throw new DataFailure(e);
                }
            } else {
                InterstitialHolder holder = (InterstitialHolder) transport.tag;
                try {
                    holder.adShower.showAd(new ObjectWrapperUtil(context));
                } catch (Throwable e) {
                    throw new DataFailure(e);
                }
            }
        } catch (DataFailure e) {
            Logger4.logError("Cannot show interstitial.");
            throw new AdShowException(e.getCause());
        }
    }

    /**
     * Logs through the logger passed as the argument, taking tag and message from the payload in
     * target and the throwable from source.
     */
    @Override
    public void onEvent(Object obj) {
        Throwable th = (Throwable) this.source;
        LogPayload logPayload = (LogPayload) this.target;
        ((Logger2) obj).error((LoaderConstants) logPayload.tag, logPayload.message, th);
    }

    /**
     * Submits a supplier built from the settings source in target to the executor in source, then
     * attaches a listener that hands the finished future to a load task wrapping the parser; the
     * listener runs on that same executor.
     */
    public void requestAsync(ResponseParser2 parser) {
        LightExecutor lightExecutor = (LightExecutor) this.source;
        ConfigSupplier configSupplier = new ConfigSupplier((SettingsSource) this.target, 7);
        FutureResult future = ((Executor2) lightExecutor).submit(configSupplier);
        ConfigLoadTask configLoadTask = new ConfigLoadTask(parser, 4);
        future.addListener(new TaskRunnable(future, 0, configLoadTask), lightExecutor);
    }

    /**
     * Queues a task on the recorder's executor, giving the task this handler as its argument.
     */
    public void startTask() {
        EventRecorder eventRecorder = (EventRecorder) this.source;
        eventRecorder.executor.execute(new DelayedMapTask(this, 0));
    }

    /**
     * Forwards the touch to the controller in target with a null view.
     */
    @Override
    public void onTouchEvent(MotionEvent motionEvent) {
        ScreenController screenController = (ScreenController) this.target;
        screenController.onTouch(null, motionEvent);
    }

    /**
     * Builds an onError payload from the message and the action string in source; unlike the other
     * dispatch methods, it checks target for null and then sends nothing.
     */
    public void dispatchError(String str) {
        try {
            JSONObject put = new JSONObject().put("message", str).put("action", (String) this.source);
            WebViewHost webViewHost = (WebViewHost) this.target;
            if (webViewHost != null) {
                webViewHost.dispatchEvent("onError", put);
            }
        } catch (JSONException e) {
            Logger4.error("Error occurred while dispatching error event.", e);
        }
    }

    /**
     * Logs the URL in target with the error text, then reports failure to the listener in source
     * with a null argument.
     */
    @Override
    public void onLoadError(LoadError loadError) {
        String description = loadError.toString();
        Logger4.warn("Failed to load URL: " + ((String) this.target) + "\n" + description);
        ((UrlLoadListener) this.source).notifyFailed(null);
    }

    /**
     * Sends width, height, maximum size, density and rotation as one onScreenInfoChanged event; a
     * JSONException, which JSONObject.put raises for a NaN or infinite density, is logged instead
     * of thrown.
     */
    public void dispatchScreenInfo(int i, int i2, int i3, int i4, float f, int i5) {
        try {
            JSONObject put = new JSONObject().put("width", i).put("height", i2).put("maxSizeWidth", i3).put("maxSizeHeight", i4).put("density", f).put("rotation", i5);
            ((WebViewHost) this.target).dispatchEvent("onScreenInfoChanged", put);
        } catch (JSONException e) {
            Logger4.error("Error occurred while obtaining screen information.", e);
        }
    }

    /**
     * Takes the session from the response and enqueues an event log task with the fixed string
     * "am", the name in target and the bundle in source.
     */
    @Override
    public void onRemoteResponse(ServiceResponse response) {
        MeasurementSession session = (MeasurementSession) ((ResponseWrapper) response).holder.session;
        session.enqueue(new EventLogTask(session, "am", (String) this.target, (Bundle) this.source));
    }

    /**
     * Removes the settings in source from the registry's pending collection while holding the
     * registry's lock, so other code using that lock sees a consistent collection.
     */
    @Override
    public void onResult(Result2 result) {
        ResultRegistry resultRegistry = (ResultRegistry) this.target;
        ReportSettings reportSettings = (ReportSettings) this.source;
        synchronized (resultRegistry.lock) {
            resultRegistry.pending.remove(reportSettings);
        }
    }

    /**
     * Reads the connection timeout from config on each call, then, holding the connector's
     * monitor, either starts the connection or reuses the existing pending future.
     */
    @Override
    public FutureResult fetch() {
        ClientHolder clientHolder = (ClientHolder) this.target;
        AppEventParcel parcel = (AppEventParcel) this.source;
        Flag flag = ConfigKeys.CONNECTION_TIMEOUT_MS;
        long timeoutMillis = (Long) ConfigManager.instance.registry.getValue(flag);
        SignalConnector connector = (SignalConnector) clientHolder.connector;
        FutureResult result;
        synchronized (connector) {
            // Connects only once; later calls wait on the same pending result.
            if (connector.started) {
                result = FutureUtils.withTimeout(connector.resultFuture, timeoutMillis, TimeUnit.MILLISECONDS, connector.scheduler);
            } else {
                // started and parcel are set before connect() inside the monitor, so a caller
                // blocked on it finds the connection already begun and only the first caller's
                // parcel is used.
                connector.started = true;
                connector.parcel = parcel;
                connector.connect();
                result = FutureUtils.withTimeout(connector.resultFuture, timeoutMillis, TimeUnit.MILLISECONDS, connector.scheduler);
                // Only the first caller's timed result gets the disconnect listener, run on the
                // main executor once that result completes; later callers get their own timeout
                // wrapper around the same future.
                result.addListener(new DisconnectTask(connector, 1), AppExecutors.mainExecutor);
            }
        }
        return result;
    }

    /**
     * Returns source cast to String while holding this object's monitor; with the int-only
     * constructor and type 7 it starts as "0".
     */
    public synchronized String getSourceString() {
        return (String) this.source;
    }

    /**
     * Logs the adapter's class name with error code, message and domain, then passes the response,
     * message and code to the listener in target; a RemoteException from those calls is logged and
     * not propagated.
     */
    @Override
    public void onMediationFailed(BroadcastAction action) {
        MediationListener mediationListener = (MediationListener) this.target;
        String canonicalName = ((MediationAdapter) this.source).getClass().getCanonicalName();
        int errorCode = action.errorCode;
        String errorMessage = (String) action.errorMessage;
        try {
            Logger4.info(canonicalName + "failed to load mediation ad: ErrorCode = " + errorCode + ". ErrorMessage = " + errorMessage + ". ErrorDomain = " + ((String) action.errorDomain));
            mediationListener.setResponse(action.getResponse());
            mediationListener.reportError(errorMessage, errorCode);
            mediationListener.setErrorCode(errorCode);
        } catch (RemoteException e) {
            Logger4.error("", e);
        }
    }

    /**
     * Fails the pending result in target with a RuntimeException whose message joins
     * "onConnectionSuspended: " and the integer argument.
     */
    @Override
    public void onScroll(int i) {
        RuntimeException e = new RuntimeException(StringHelper.concat("onConnectionSuspended: ", i));
        ((SettableResult) this.target).setException(e);
    }

    /**
     * Sends x, y, width and height as one onSizeChanged event to the host in target, which must be
     * non-null here, unlike in dispatchError.
     */
    public void dispatchSizeChanged(int i, int i2, int i3, int i4) {
        try {
            JSONObject put = new JSONObject().put("x", i).put("y", i2).put("width", i3).put("height", i4);
            ((WebViewHost) this.target).dispatchEvent("onSizeChanged", put);
        } catch (JSONException e) {
            Logger4.error("Error occurred while dispatching size change.", e);
        }
    }

    /**
     * Sends the state string as the only field of an onStateChanged event.
     */
    public void dispatchStateChanged(String str) {
        try {
            JSONObject put = new JSONObject().put("state", str);
            ((WebViewHost) this.target).dispatchEvent("onStateChanged", put);
        } catch (JSONException e) {
            Logger4.error("Error occurred while dispatching state change.", e);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.type) {
            // Type 11: the argument carries a list of futures; for a non-empty list each one is
            // chained after the previous step, and any failure of the chain so far goes to a
            // handler built on the loader before the next future is transformed, all on the frame
            // holder's executor.
            case 11:
                List list = ((TypedWrapper) obj).executor;
                AdLoaderWrapper adLoader = (AdLoaderWrapper) this.target;
                AdFrameHolder frameHolder = (AdFrameHolder) this.source;
                if (list != null && !list.isEmpty()) {
                    // The chain starts from an already completed result, so the first step does
                    // not wait. Example: for futures f1 and f2 the chain becomes completed, catch,
                    // transform f1, catch, transform f2.
                    FutureResult chain = CompletedTask.completed;
                    for (FutureResult next : (List<FutureResult>) list) {
                        chain = FutureUtils.transformAsync(FutureUtils.invokeAsyncWithTypes(chain, Throwable.class, new FailureHandler(adLoader, 5), frameHolder.executor), new ResultTransform(frameHolder, adLoader, next, 0), frameHolder.executor);
                    }
                    // When the whole chain finishes, a listener runs a task that holds the frame
                    // holder and the loader.
                    TimestampOwner timestampOwner = new TimestampOwner(16, frameHolder, adLoader, false);
                    chain.addListener(new TaskRunnable(chain, 0, timestampOwner), frameHolder.executor);
                } else {
                    // A null or empty list skips chaining and runs a layout task for the loader
                    // directly on the frame holder's executor.
                    frameHolder.executor.execute(new LayoutRunnable(adLoader, 20));
                }
                return;
            // Types 16 and 17 receive the web view host as the result and pass it the two stored
            // objects.
            case 16:
                ((WebViewHost) obj).appendContent((String) this.target, (ContentPayload) this.source);
                return;
            case 17:
                ((WebViewHost) obj).setHeadersAndLoader((ConsentConfig) this.target, (AdSlotInfo) this.source);
                return;
            // Type 19 marks the request state ready, then removes the key in target from the
            // settings store.
            case 19:
                ((AdRequestState) obj).ready = true;
                ((RemoteSettings) this.source).store.remove((String) this.target);
                return;
            // Other types, holding the container's monitor, clear extra, push the command in
            // target onto the front of the pending deque, and drain only when count is 1; with any
            // other count the command waits at the head of the deque.
            default:
                Void result = (Void) obj;
                synchronized (((StateContainer) this.source)) {
                    StateContainer stateContainer = (StateContainer) this.source;
                    stateContainer.extra = null;
                    ((ArrayDeque) stateContainer.pending).addFirst((PendingCommand) this.target);
                    StateContainer container = (StateContainer) this.source;
                    if (container.count == 1) {
                        container.drainQueue();
                    }
                }
                return;
        }
    }

    /**
     * Writes into the type 18 concurrent map; ConcurrentHashMap throws NullPointerException for a
     * null key or value.
     */
    public void putValue(String s, String s1) {
        ((ConcurrentHashMap) this.target).put(s, s1);
    }

    /**
     * Always stores the app identifier under "aai", so it must be non-null for ConcurrentHashMap;
     * "rid" is added only when the ridEnabledKey flag is true and the rid string is non-empty.
     */
    public void fillAdParams(ConsentConfig consentConfig) {
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.target;
        concurrentHashMap.put("aai", consentConfig.appIdentifier);
        Flag flag = ConfigKeys.ridEnabledKey;
        RegistryProxy registryProxy = ConfigManager.instance.registry;
        if ((Boolean) registryProxy.getValue(flag)) {
            String str = consentConfig.rid;
            if (!TextUtils.isEmpty(str)) {
                concurrentHashMap.put("rid", str);
            }
        }
    }

    /**
     * Returns an immutable one-element set binding the argument to the main executor;
     * createBindingSet below builds the same set.
     */
    public Set createBindings(BindingSource bindingSource) {
        Executor2 mainExecutor = AppExecutors.mainExecutor;
        return Collections.singleton(new KeyBinding(bindingSource, mainExecutor));
    }

    @Override
    public void onReceivedError(String str, int i, String str2, boolean z) {
        switch (this.type) {
            // Type 15 ignores the error details and sends a validatorHtmlLoaded message carrying
            // the "id" entry of the map in source.
            case 15:
                ValidatorBridge validatorBridge = (ValidatorBridge) this.target;
                HashMap hashMap = new HashMap();
                hashMap.put("messageType", "validatorHtmlLoaded");
                hashMap.put("id", (String) ((Map) this.source).get("id"));
                validatorBridge.messageSink.send(hashMap);
                return;
            // Other types mark the timestamp owner in target stale, release the web view host in
            // source, and only then report failure to the host's network state.
            default:
                ((TimestampOwner) this.target).markStale();
                WebViewHost webViewHost = (WebViewHost) this.source;
                webViewHost.release();
                webViewHost.getNetworkState().notifyFailure();
                return;
        }
    }

    /**
     * Completes the result in target with the service from the client held by source; a
     * DeadObjectException from getService fails the result instead, so a dead binder still settles
     * it.
     */
    @Override
    public void onRelease() {
        try {
            ((SettableResult) this.target).setValue((AssetService) ((RemoteServiceClient) ((GmsAssetFetcher) this.source).client).getService());
        } catch (DeadObjectException e) {
            ((SettableResult) this.target).setException(e);
        }
    }

    /**
     * Requires a non-null config holder, returns any value that is not a statement unchanged, and
     * otherwise dispatches the statement's name and arguments to an entry.
     */
    public JsValue resolveHandler(ConfigHolder5 configHolder, JsValue jsValue) {
        CompareUtils.requireNonNull(configHolder);
        if (!(jsValue instanceof StatementValue)) {
            return jsValue;
        }
        StatementValue statementValue = (StatementValue) jsValue;
        ArrayList arguments = statementValue.arguments;
        HashMap handlers = (HashMap) this.target;
        String name = statementValue.name;
        // Falls back to the default handler when none is registered for the name.
        HandlerEntry handler = handlers.containsKey(name) ? (HandlerEntry) handlers.get(name) : (HandlerEntry) this.source;
        // Example: a name registered by the int-only constructor goes to its entry; an unknown
        // name goes to the entry built with code 6 and stored in source.
        return handler.resolve(name, configHolder, arguments);
    }

    public Set createBindingSet(BindingSource bindingSource) {
        Executor2 mainExecutor = AppExecutors.mainExecutor;
        return Collections.singleton(new KeyBinding(bindingSource, mainExecutor));
    }

    /**
     * Delegates to the screen controller in target; getConfig below does the same for
     * configuration.
     */
    @Override
    public JSONObject getState() {
        return ((ScreenController) this.target).getState();
    }

    /**
     * Reads one JSON object from the stream with fields response, body, latency and headers,
     * skipping any other field. Absent fields leave response code 0, an empty body, latency -1 and
     * an empty header map.
     */
    @Override
    public Object parseResponse(Object o) throws AdErrorInfo {
        InputStreamReader inputStreamReader = new InputStreamReader((InputStream) o);
        TrackingState trackingState;
        try {
            JsonReader jsonReader = new JsonReader(inputStreamReader);
            HashMap headers = new HashMap<>();
            String body = "";
            jsonReader.beginObject();
            long latency = -1L;
            int responseCode = 0;
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                if ("response".equals(name)) {
                    responseCode = jsonReader.nextInt();
                    continue;
                }
                if ("body".equals(name)) {
                    body = jsonReader.nextString();
                    continue;
                }
                if ("latency".equals(name)) {
                    latency = jsonReader.nextLong();
                    continue;
                }
                // A repeated headers field replaces the map rather than merging into it; each
                // value is read by JsonHelper.readValue.
                if ("headers".equals(name)) {
                    headers = new HashMap<>();
                    jsonReader.beginObject();
                    while (jsonReader.hasNext()) {
                        headers.put(jsonReader.nextName(), JsonHelper.readValue(jsonReader));
                    }
                    jsonReader.endObject();
                    continue;
                }
                jsonReader.skipValue();
            }
            jsonReader.endObject();
            trackingState = new TrackingState();
            trackingState.responseCode = responseCode;
            if (body != null) {
                trackingState.body = body;
            }
            trackingState.latencyMs = latency;
            trackingState.headers = headers;
        } catch (IOException | IllegalStateException | NumberFormatException | AssertionError ex) {
            throw new AdErrorInfo("Unable to parse Response", ex);
        } finally {
            try {
                inputStreamReader.close();
            } catch (IOException unused) {
            }
        }
        // The parsed state is paired with the JSON object in target and the metadata in source.
        JSONObject jsonObject = (JSONObject) this.target;
        ResponseMeta responseMeta = (ResponseMeta) this.source;
        return new SessionResult(trackingState, jsonObject, responseMeta);
    }

    /**
     * Wraps the settings stream from source in a caching stream built from the target listener's
     * context, cache key and cache mode, with a settings callback on that listener; each call
     * builds a new wrapper.
     */
    @Override
    public StreamSource getSettings() {
        CacheListener cacheListener = (CacheListener) this.target;
        StreamSource settings = ((HasSettings) this.source).getSettings();
        return new CachingStreamSource(cacheListener.context, settings, cacheListener.cacheKey, cacheListener.cacheMode, cacheListener, new SettingsCallback(cacheListener, 26));
    }

    /**
     * Type 7 starts target at BigInteger.ONE and source at "0". Any other type builds a handler
     * table: the entry with code 6 becomes the default in source, and entries 0 to 5 and 7 are
     * registered in that order, so a later one wins on a name clash.
     */
    public MultiHandler(int i) {
        this.type = i;
        switch (i) {
            case 7:
                this.target = BigInteger.ONE;
                this.source = "0";
                return;
            default:
                this.target = new HashMap();
                this.source = new HandlerEntry(6);
                registerHandler(new HandlerEntry(0));
                registerHandler(new HandlerEntry(1));
                registerHandler(new HandlerEntry(2));
                registerHandler(new HandlerEntry(3));
                registerHandler(new HandlerEntry(4));
                registerHandler(new HandlerEntry(5));
                registerHandler(new HandlerEntry(7));
                return;
        }
    }

    @Override
    public JSONObject getConfig() {
        return ((ScreenController) this.target).getConfig();
    }

    @Override
    public void invoke2() {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            // Type 3 logs, fails the result in target with an AudioException, then releases the
            // controller in source.
            case 3:
                Logger4.debug("callJs > getEngine: Promise rejected");
                AudioException audioException = new AudioException("Unable to obtain a JavascriptEngine.");
                ((SettableResult) target).setException(audioException);
                ((ReleaseController) this.source).release();
                return;
            // Other types write the stub in source into a new request parcel and send it through
            // the binder held by target.
            default:
                BinderCaller binderCaller = (AdLoaderProxy) ((BinderHolder) target).binder;
                Parcel parcel = binderCaller.newRequestParcelWithMode();
                ParcelUtil.writeAdStub(parcel, (CustomRenderedAdStub) this.source);
                binderCaller.transactVoidWrapped(parcel, 1);
                return;
        }
    }
}

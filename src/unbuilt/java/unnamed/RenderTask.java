/*
 * RenderTask is a RemoteCallable whose call method picks one of nine branches by kind, and each
 * branch returns a DescriptorResult future. The four Object fields are cast differently in each
 * branch, so the constructor arguments must match the types the chosen branch expects, or a
 * ClassCastException is thrown when call runs. Two typed constructors fix kind 0 and kind 1 and
 * reorder their arguments into the fields. Branches 3, 5 and 7 share one sequence: create a
 * WebView2 through the factory's Loader, attach it, build a dependency graph around an event
 * emitter, publish that graph through a Signals, register a commit listener, then pass the view
 * and its width and height to SettingsHolder.create and map the result on the factory executor.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.InputEvent;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import java.util.concurrent.TimeUnit;

/**
 * Runs one of several asynchronous operations; {@code kind} selects which one
 * and decides how the four untyped fields are read.
 */
public final class RenderTask implements RemoteCallable {
    /**
     * Values 0 to 7 have their own branches, and any other value goes to the default branch.
     */
    public final int kind;
    public final Object context;
    public final Object target;
    public final Object value;
    public final Object extra;

    public RenderTask(Object mediator, Object request, Object options, Object adObject, int swapped) {
        this.kind = swapped;
        this.context = mediator;
        this.target = request;
        this.value = options;
        this.extra = adObject;
    }

    public RenderTask(RequestClient requestClient, String font, JsonConverter fallbackFont, JsonMapper convert) {
        // Kind 0: convert becomes context, fallbackFont target, requestClient value and font
        // extra; callJs reads value as the RequestClient.
        this(convert, fallbackFont, requestClient, font, 0);
    }

    public RenderTask(ContentFetcher fetcher, Uri.Builder channel, String clone, InputEvent event) {
        // Kind 1: the fetcher becomes context, the builder target, the InputEvent value and the
        // string extra, in the order that case 1 casts them.
        this(fetcher, channel, event, clone, 1);
    }

    @Override
    public final DescriptorResult call(Object token) throws ProtocolFailure {
        switch (this.kind) {
            case 0:
                // The token is passed unchanged to callJs as the request.
                return callJs(token);
            case 1: {
                // Kind 1 expects an Integer token, and a null token throws NullPointerException at
                // intValue.
                Integer upgrade = (Integer) token;
                ContentFetcher result = (ContentFetcher) this.context;
                int status = upgrade.intValue();
                Uri.Builder baseBuilder = (Uri.Builder) this.target;
                DescriptorResult future;
                // Status 1 records a derived URI through the measurement facade; any other status
                // appends the code parameter with value 10 to the original builder and returns its
                // string right away.
                if (status == 1) {
                    // build().buildUpon() makes a separate builder, so the parameters added below
                    // leave baseBuilder untouched for the FailureHandler.
                    Uri.Builder viewInfo = baseBuilder.build().buildUpon();
                    Object finalValue;
                    // Parameter names and the alternate authority are read from
                    // FlagRegistry.instance.store rather than fixed here.
                    ConfigKey provider = ConfigKeys.ENABLED_PARAM_NAME;
                    FlagRegistry callback = FlagRegistry.instance;
                    finalValue = callback.store.get(provider);
                    viewInfo.appendQueryParameter((String)finalValue, "1");
                    finalValue = callback.store.get(ConfigKeys.CODE_PARAM_NAME);
                    viewInfo.appendQueryParameter((String)finalValue, "12");
                    CharSequence chunkValue = (CharSequence) callback.store.get(ConfigKeys.AUTHORITY_MARKER);
                    // Swap the authority when the source string contains the configured marker.
                    if (((String) this.extra).contains(chunkValue)) {
                        SettingsStore2 info = callback.store;
                        finalValue = info.get(ConfigKeys.ALTERNATE_AUTHORITY);
                        viewInfo.authority((String)finalValue);
                    }
                    final Uri uri = viewInfo.build();
                    MeasurementManagerFacade service = result.services.facade;
                    // The facade's record result is wrapped by ProxyFactory and passed to
                    // transformAsync on the fetcher's executor, with a FailureHandler built from
                    // the unmodified baseBuilder.
                    future = MediaBoxParser.transformAsync(ProxyFactory.wrap(service.record(uri, (InputEvent) this.value)), new FailureHandler(baseBuilder, 4), result.executor);
                } else {
                    // Unlike the status 1 branch, this one mutates baseBuilder itself.
                    Uri.Builder finalValue = baseBuilder;
                    finalValue.appendQueryParameter((String)FlagRegistry.instance.store.get(ConfigKeys.CODE_PARAM_NAME), "10");
                    future = MediaBoxParser.wrapNullable(finalValue.toString());
                }

                return future;
            }
            case 2: {
                // The token must be a LoadTrigger or null for this cast; the branch loads app info
                // from target and chains the result into the callable in extra on the uploader's
                // context holder.
                LoadTrigger request = (LoadTrigger) token;
                ContextHolder holder = (ContextHolder) ((DataUploader) this.context).context;
                return MediaBoxParser.transformAsync(((AppInfoLoader) this.target).load((ParcelableAppInfo) this.value), (RemoteCallable) this.extra, holder);
            }
            case 3: {
                // Kind 3 uses the shared view sequence with a RenderEventEmitter and a
                // ServiceGraph built from the factory's AdRenderingComponent.
                AsyncTaskFactory factory = (AsyncTaskFactory) this.context;
                NetworkTransport transport = (NetworkTransport) this.value;
                AdSlotInfo adSlotInfo = (AdSlotInfo) transport.adRequest.slot;
                SearchRequest searchRequest = factory.store.searchRequest;
                Loader dispatcher = factory.dispatcher;
                AdParams params = (AdParams) this.target;
                // createAd gets the search request from the factory store, the params and the slot
                // taken from the transport's ad request.
                WebView2 webView2  = dispatcher.createAd(searchRequest, params, adSlotInfo);
                webView2.setRequestOptions(params.options);
                Context context = factory.context;
                ((PositionHolder) this.extra).attach(context, webView2);
                // signal goes into the emitter while still empty; setValue(graph) fills it later,
                // because the emitter feeds the Evaluator that the graph itself is built from.
                Signals signal = new Signals();
                AdListener3 listener =
                    new AdListener3(transport, params, null);
                AdConfig2 configStore = factory.store;
                EventBuffer eventBuffer = factory.listener;
                RenderEventEmitter eventEmitter = new RenderEventEmitter(factory.config, signal, params, webView2, configStore, factory.enabled, factory.logger, eventBuffer);
                Evaluator evaluator = new Evaluator(eventEmitter, 12, webView2);
                WorkLogger workLogger = new WorkLogger(params.id, 5);
                AdRenderingComponent component = (AdRenderingComponent) factory.source;
                AdRenderingComponent enclosingInstance = component.self;
                ProviderModule providerModule = component.appContext;
                ServiceGraph graph = new ServiceGraph(providerModule, enclosingInstance, listener, evaluator, workLogger);
                LazyHolder settingsLazyHolder = graph.outputStage;
                ((SettingsHolder) settingsLazyHolder.get()).configure(webView2, false, factory.enabled ? factory.logger : null);
                signal.setValue(graph);
                final UnmodifiableSet eventStage = (UnmodifiableSet) graph.commitStage.get();
                // The commit stage runs InstanceCallbackRunner mode 0 on the main executor, while
                // kinds 5 and 7 use modes 2 and 3.
                eventStage.addListener(new InstanceCallbackRunner(webView2, 0), Constants.mainExecutor);
                SettingsHolder holder = (SettingsHolder) settingsLazyHolder.get();
                AdDimensions adSize = params.settings;
                // The result comes from SettingsHolder.create with the view and the width and
                // height from params.settings, mapped by RenderedAdMapper mode 1 on the factory
                // executor.
                return MediaBoxParser.invokeAsyncWithExecutor(SettingsHolder.create(webView2, adSize.width, adSize.height),
                        new RenderedAdMapper(webView2, params, graph, 1), factory.executor);
            }
            case 4: {
                Uri get20License = (Uri) this.target;
                NetworkTransport id = (NetworkTransport) this.value;
                AdParams detail = (AdParams) this.extra;
                BrowserTabAdRenderer version = (BrowserTabAdRenderer) this.context;

                // Kind 4 builds a VIEW intent with custom tabs extras for the URI in target,
                // publishes an AdOverlayInfoParcel through signals and returns the built graph.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    // Makes sure the session key is present, set through BundleHelper.putOptional
                    // with a null value.
                    if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                        Bundle callback = new Bundle();
                        BundleHelper.putOptional(callback, "android.support.customtabs.extra.SESSION", null);
                        intent.putExtras(callback);
                    }

                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.putExtras(new Bundle());
                    intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                    intent.setData(get20License);
                    LauncherIntentInfo launcherInfo = new LauncherIntentInfo(intent, null);
                    Signals signals = new Signals();
                    AdRendererWiring wiring = (AdRendererWiring) version.wiring;
                    AdListener3 listener = new AdListener3(id, detail, null);
                    AdOverlayOpener opener = new AdOverlayOpener(signals);
                    // signals is still empty when the opener receives it; it gets the overlay
                    // parcel only after the graph has supplied the SelectionSink.
                    Evaluator evaluator = new Evaluator(opener, 12, null);
                    ConfigGraph graph = wiring.createContext(listener, evaluator);
                    final SelectionSink sink = (SelectionSink) graph.stateH.get();
                    final AdResponse response = new AdResponse(0, 0, false, false);
                    signals.setValue(new AdOverlayInfoParcel(launcherInfo, null, sink, null, response, null, null));
                    BackoffState state = version.state;
                    ((BackoffState)state).setState(2, 3);
                    return MediaBoxParser.wrapNullable(graph.build());
                } catch (Throwable e) {
                    Log2.error("Error in CustomTabsAdRenderer", e);
                    throw e;
                }
            }
            case 5: {
                // Kind 5 uses the shared view sequence with an AdOverlayLauncher emitter and a
                // graph from the factory's AdRendererWiring.
                AsyncTaskFactory factory = (AsyncTaskFactory) this.context;
                NetworkTransport transport = (NetworkTransport) this.value;
                AdSlotInfo adSlotInfo = (AdSlotInfo) transport.adRequest.slot;
                SearchRequest searchRequest = factory.store.searchRequest;
                Loader dispatcher = factory.dispatcher;
                AdParams params = (AdParams) this.target;
                WebView2 webView2 = dispatcher.createAd(searchRequest, params, adSlotInfo);
                webView2.setRequestOptions(params.options);
                Context context = factory.context;
                ((PositionHolder) this.extra).attach(context, webView2);
                Signals signal = new Signals();
                AdListener3 listener =
                        new AdListener3(transport, params, null);
                AdConfig2 configStore = factory.store;
                EventBuffer eventBuffer = factory.listener;
                Context context2 = factory.context;
                AdOverlayLauncher eventEmitter = new AdOverlayLauncher(context2, factory.config, signal, params, webView2, configStore, factory.enabled, factory.logger, eventBuffer);
                Evaluator evaluator = new Evaluator(eventEmitter, 12, webView2);
                AdRendererWiring wiring = (AdRendererWiring) factory.source;
                ConfigGraph graph = wiring.createContext(listener, evaluator);
                signal.setValue(graph);
                UnmodifiableSet commitState = (UnmodifiableSet) graph.commitState.get();
                commitState.addListener(new InstanceCallbackRunner(webView2, 2), Constants.mainExecutor);
                LazyHolder settingsLazyHolder = graph.stateN;
                ((SettingsHolder) settingsLazyHolder.get()).configure(webView2, true, factory.enabled ? factory.logger : null);
                SettingsHolder holder = (SettingsHolder) settingsLazyHolder.get();
                AdDimensions adSize = params.settings;
                return MediaBoxParser.invokeAsyncWithExecutor(SettingsHolder.create(webView2, adSize.width, adSize.height),
                        new RenderedAdMapper(webView2, params, graph, 2), factory.executor);
            }
            case 6: {
                // The token must be a Throwable or null for this cast; the branch builds a message
                // named after the ad, runs the handler and limits the result by time.
                Throwable error = (Throwable) token;
                ComponentBundle bundle = (ComponentBundle) this.context;
                MessageBuilder builder = Dispatcher.newBuilder(bundle.source, 12);
                AdParams params = (AdParams) this.target;
                builder.setName(params.adName);
                builder.clearField();
                RequestHandler2 handler = (RequestHandler2) this.extra;
                NetworkTransport transport = (NetworkTransport) this.value;
                DescriptorResult pending = handler.handle(transport, params);
                long timeout = params.timeout;
                TimeUnit unit = TimeUnit.MILLISECONDS;
                // params.timeout is taken as milliseconds, so a timeout of 5000 limits the handled
                // request to five seconds on the bundle executor.
                DescriptorResult future = MediaBoxParser.withTimeout(pending, timeout, unit, bundle.executor);
                // The tracker and the observer get the timeout-wrapped future, the same one that
                // is returned.
                bundle.tracker.track(transport, params, future, bundle.networkState);
                GeneralUtils.observeIfEnabled(future, bundle.type, builder, false);
                return future;
            }
            case 7: {
                // Kind 7 uses the shared view sequence with a SharedService emitter wrapped in
                // AdRenderBinding and a DependencyGraph from AdComponentModule.
                AsyncTaskFactory factory = (AsyncTaskFactory) this.context;
                NetworkTransport transport = (NetworkTransport) this.value;
                AdSlotInfo adSlotInfo = (AdSlotInfo) transport.adRequest.slot;
                SearchRequest searchRequest = factory.store.searchRequest;
                Loader dispatcher = factory.dispatcher;
                AdParams params = (AdParams) this.target;
                WebView2 webView2 = dispatcher.createAd(searchRequest, params, adSlotInfo);
                webView2.setRequestOptions(params.options);
                Context context = factory.context;
                ((PositionHolder) this.extra).attach(context, webView2);
                Signals signal = new Signals();
                AdListener3 listener =
                    new AdListener3(transport, params, null);
                AdResponse adResponse = factory.config;
                EventBuffer eventBuffer = factory.listener;
                Context context2 = factory.context;
                AdConfig2 configStore = factory.store;
                Lock2 logger = factory.logger;
                boolean enabled = factory.enabled;
                SharedService eventEmitter = new SharedService(context2, dispatcher, configStore, adResponse, params, signal, webView2, logger, enabled, eventBuffer);
                AdRenderBinding evaluateScript = new AdRenderBinding(eventEmitter, webView2);
                AdComponentModule module = (AdComponentModule) factory.source;
                AdComponentModule currentGraph = module.self;
                ProviderModule providerModule = module.appContext;
                DependencyGraph graph = new DependencyGraph(providerModule, currentGraph, listener, evaluateScript);
                signal.setValue(graph);
                RewardListener eventHolder = (RewardListener) graph.eventStage.get();
                // The reward route needs the graph's RewardListener, so it can only be added after
                // the graph is built; RouteHandler mode 4 connects the two.
                webView2.addRoute("/reward", new RouteHandler(eventHolder, 4));
                UnmodifiableSet eventStage = (UnmodifiableSet) graph.commitState.get();
                eventStage.addListener(new InstanceCallbackRunner(webView2, 3), Constants.mainExecutor);
                LazyHolder settingsLazyHolder = graph.stateN;
                ((SettingsHolder) settingsLazyHolder.get()).configure(webView2, true, factory.enabled ? factory.logger : null);
                SettingsHolder holder = (SettingsHolder) settingsLazyHolder.get();
                AdDimensions adSize = params.settings;
                return MediaBoxParser.invokeAsyncWithExecutor(SettingsHolder.create(webView2, adSize.width, adSize.height),
                        new RenderedAdMapper(webView2, params, graph, 3), factory.executor);
            }
            default: {
                // Default kind: the ResponseEnvelope token gets the task payload's type, then the
                // branch reports either directly to the listener or through the returned future.
                ThrottledConfigLoader loader = (ThrottledConfigLoader) this.context;
                TaggedTask task = (TaggedTask) this.target;
                AdListener3 listener = (AdListener3) this.value;
                PendingRequest request = (PendingRequest) this.extra;
                ResponseEnvelope envelope = (ResponseEnvelope) token;

                DescriptorResult result;
                // Holding the loader's lock makes setting foreground and reading loaded a single
                // step with respect to other code locked on the same loader.
                synchronized (loader) {
                    loader.foreground = true;
                    // The payload must be a TypedFactory, and the double cast throws
                    // ClassCastException otherwise.
                    envelope.value = ((TypedFactory) (Factory) task.payload).type;
                    // Before the loader is loaded, the listener is notified at once and a
                    // completed task is returned; afterwards the envelope and the request go back
                    // to the caller as a ResponsePair.
                    if (!loader.loaded) {
                        listener.onResultReady(request.token, envelope);
                        result = CompletedTask.INSTANCE;
                    } else {
                        result = MediaBoxParser.wrapNullable(new ResponsePair(envelope, request));
                    }
                }

                return result;
            }
        }
    }

    /**
     * Returns the Signals future at once; the same instance goes to JsCallTask and to the
     * Evaluator given to client.execute, which complete it later.
     */
    public DescriptorResult callJs(Object request) {
        Signals signals = new Signals();
        BaseConnectionMonitor client = ((RequestClient) this.value).getClient();
        Log2.debug("callJs > getEngine: Promise created");
        client.execute(new JsCallTask(this, client, request, signals, 10), new Evaluator(signals, 3, client));
        return signals;
    }
}

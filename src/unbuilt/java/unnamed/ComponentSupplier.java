/*
 * Builds one of a fixed set of objects each time get() is called, with kind choosing which and
 * source supplying the dependency. What source is depends on kind: some cases cast it to
 * ContextSource and call create(), some read fields of a composite, and the rest call its get(). A
 * source of the wrong type for its kind fails with ClassCastException. Many cases pair the built
 * object with Constants.defaultExecutor after a null check. Nothing is kept between calls, so
 * every call resolves its dependencies again.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates the object selected by {@code kind}, taking its dependencies from {@code source}.
 */
public final class ComponentSupplier implements Provider7 {
    /**
     * Chooses the branch of get(): kinds 0 to 28 have their own case, and any other value takes
     * the default branch.
     */
    public final int kind;
    /**
     * Dependency for the chosen kind; its concrete type must match what that kind's case casts it
     * to.
     */
    public final Provider4 source;

    /**
     * Takes the source first and the kind second, the reverse of the field order.
     */
    public ComponentSupplier(Provider4 source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new FlickDetector_Factory(((ContextSource) this.source).create());
            case 1:
                return new ConfigStore(((ContextSource) this.source).create());
            case 2:
                SdkContextProvider dagger8Provider = (SdkContextProvider) this.source;
                // Builds the logger from two providers held by the same source: a fresh context
                // and the current time source.
                ActionLogger actionLogger = new ActionLogger(((ContextSource) dagger8Provider.contextProvider).create(), (TimeSource2) dagger8Provider.timeSourceProvider.get());
                ExecutorProvider executorProvider0 = Constants.defaultExecutor;
                // Fails before any wrapper is built if the shared default executor is null; the
                // same check comes before each later use of it.
                AbstractMapDelegate.checkNotNull(executorProvider0);
                return new WrappedValue(actionLogger, executorProvider0);
            case 3:
                AdConfig2 adConfig = ((SettingsProvider) this.source).getConst();
                ConfigKey configKey = ConfigKeys.AD_REQUEST_ID;
                String str;
                // Resolves a request ID. When the AD_REQUEST_ID flag is on, it looks for a
                // non-empty request_id string first in the ad unit ID parsed as JSON, then in the
                // version info JSON. Breaking out of the labelled block skips the random fallback.
                requestId: {
                    if (((Boolean) FlagRegistry.instance.flags.getValue(configKey)).booleanValue()) {
                        AdRequestParcel adRequestParcel = adConfig.request;
                        String str2 = adRequestParcel.adUnitId;
                        if (!TextUtils.isEmpty(str2)) {
                            try {
                                // getString throws JSONException when the text is not a JSON
                                // object or lacks request_id; the exception is caught and the next
                                // source is tried.
                                str = new JSONObject(str2).getString("request_id");
                                if (!TextUtils.isEmpty(str)) {
                                    break requestId;
                                }
                            } catch (JSONException ignored) {
                            }
                        }
                        VersionInfo versionInfo = adRequestParcel.versionInfo;
                        // A null versionInfo skips the second lookup and goes straight to the
                        // random ID.
                        if (versionInfo != null) {
                            try {
                                str = new JSONObject(versionInfo.json).getString("request_id");
                                if (!TextUtils.isEmpty(str)) {
                                    break requestId;
                                }
                            } catch (JSONException ignored) {
                            }
                        }
                    }
                    // Fallback ID: masking with Integer.MAX_VALUE clears the sign bit, so the
                    // string is never negative; for example, nextInt() returning -5 gives
                    // "2147483643".
                    str = String.valueOf(Json.random.generator.nextInt() & Integer.MAX_VALUE);
                }
                AbstractMapDelegate.checkNotNull(str);
                return str;
            case 4:
                // Stores the source's string under the request_id key of a new single-entry map.
                String requestIdValue = (String) this.source.get();
                BundleMap bundleMap = new BundleMap();
                bundleMap.values.put("request_id", requestIdValue);
                return bundleMap;
            case 5:
                // Kinds 5 and 6 build the same wrapper and differ only in the kind number that
                // selects them.
                SignalsRequestHandler signalsHandler = (SignalsRequestHandler) this.source.get();
                ExecutorProvider executorProvider = Constants.defaultExecutor;
                AbstractMapDelegate.checkNotNull(executorProvider);
                return new WrappedValue(signalsHandler, executorProvider);
            case 6:
                SignalsRequestHandler signalsHandler2 = (SignalsRequestHandler) this.source.get();
                ExecutorProvider executorProvider2 = Constants.defaultExecutor;
                AbstractMapDelegate.checkNotNull(executorProvider2);
                return new WrappedValue(signalsHandler2, executorProvider2);
            case 7:
                // Composite source: the first provider is called for the state store, while the
                // second is only read for its task factory and session factory.
                CompositeProvider composite = (CompositeProvider) this.source;
                StateStore stateStore = (StateStore) composite.firstProvider.get();
                TupleHolder2 tupleHolder2 = (TupleHolder2) composite.secondProvider;
                MultiHandler multiHandler = ((ContextTaskFactory) tupleHolder2.taskFactory).get();
                Clock2 clock = ((SessionFactoryAdapter) tupleHolder2.sessionFactory).createSession();
                // The listener gets the state store together with a pair made of a fresh handler
                // and a new session clock.
                EventListenerAdapter listenerAdapter = new EventListenerAdapter(stateStore, new SignalPair(multiHandler, clock));
                ExecutorProvider executorProvider3 = Constants.defaultExecutor;
                AbstractMapDelegate.checkNotNull(executorProvider3);
                return new WrappedValue(listenerAdapter, executorProvider3);
            case 8:
                Context create = ((ContextSource) this.source).create();
                ExecutorProvider executorProvider4 = Constants.defaultExecutor;
                AbstractMapDelegate.checkNotNull(executorProvider4);
                return new BufferedPingStore(create, executorProvider4);
            case 9:
                return new ContextHolder(((ContextSource) this.source).create());
            case 10:
                return new AdRequestConfig((ApiClient) this.source.get());
            case 11:
                return new ServiceBase((StateCallback) this.source.get());
            case 12:
                return new DeferredTaskProvider(((ContextSource) this.source).create(), 0);
            case 13:
                DescriptorResult descriptorResult = (DescriptorResult) this.source.get();
                ExecutorProvider executorProvider5 = Constants.defaultExecutor;
                AbstractMapDelegate.checkNotNull(executorProvider5);
                return new ProviderWrapper(descriptorResult, 1, executorProvider5);
            case 14:
                return new DeferredTaskProvider((Set) this.source.get(), 1);
            case 15:
                ExecutorProvider executorProvider6 = Constants.defaultExecutor;
                AbstractMapDelegate.checkNotNull(executorProvider6);
                return new ProviderWrapper(executorProvider6, 2, (AppStateManager) this.source.get());
            case 16:
                ExecutorProvider executorProvider7 = Constants.defaultExecutor;
                AbstractMapDelegate.checkNotNull(executorProvider7);
                return new ContextRequestFactory(executorProvider7, ((ContextSource) this.source).create(), 0);
            case 17:
                return new DeferredTaskProvider((ConfigHolder6) this.source.get(), 2);
            case 18:
                return new BackoffState((Token) this.source.get());
            case 19:
                ExecutorProvider executorProvider8 = Constants.defaultExecutor;
                AbstractMapDelegate.checkNotNull(executorProvider8);
                TypeCodeDescriptor timeoutSource = new TypeCodeDescriptor(executorProvider8, 1);
                ScheduledExecutorService scheduledExecutorService = (ScheduledExecutorService) this.source.get();
                // A timeout decorator is offered only when TIMEOUT_ENABLED is on; otherwise the
                // shared absent result is returned, so callers get either form.
                ConfigKey flag = ConfigKeys.TIMEOUT_ENABLED;
                FlagRegistry flagRegistry = FlagRegistry.instance;
                Result result;
                if (((Boolean) flagRegistry.flags.getValue(flag)).booleanValue()) {
                    ConfigKey flag2 = ConfigKeys.TIMEOUT_MILLIS;
                    // The millis flag holds an Integer that is widened to long; a value of 2000
                    // becomes 2000L.
                    long timeoutMillis = ((Integer) flagRegistry.flags.getValue(flag2)).intValue();
                    // The decorator receives the descriptor built above, the limit and the
                    // scheduled executor taken from source.
                    TimeoutDecorator decorator = new TimeoutDecorator(timeoutSource, timeoutMillis, scheduledExecutorService);
                    int marker = Result.staticMarker;
                    result = new PresentResult(decorator);
                } else {
                    int marker = Result.staticMarker;
                    result = AbsentResult.INSTANCE;
                }
                AbstractMapDelegate.checkNotNull(result);
                return result;
            case 20:
                Context create2 = ((ContextSource) this.source).create();
                ExecutorProvider executorProvider9 = Constants.defaultExecutor;
                AbstractMapDelegate.checkNotNull(executorProvider9);
                return new ContextRequestFactory(create2, executorProvider9);
            case 21:
                Context context = (Context) this.source.get();
                ExecutorProvider executorProvider10 = Constants.defaultExecutor;
                AbstractMapDelegate.checkNotNull(executorProvider10);
                return new TypeCodeDescriptor(executorProvider10, 2);
            case 22:
                ExecutorProvider executorProvider11 = Constants.defaultExecutor;
                AbstractMapDelegate.checkNotNull(executorProvider11);
                return new ConfigProvider(executorProvider11, ((SettingsProvider) this.source).getConst(), 1);
            case 23:
                ExecutorProvider executorProvider12 = Constants.defaultExecutor;
                AbstractMapDelegate.checkNotNull(executorProvider12);
                return new ProviderWrapper(executorProvider12, 3, (AdInspectorManager) this.source.get());
            case 24:
                return new DeferredTaskProvider((BackoffState) this.source.get(), 3);
            case 25:
                // Reads the bundle straight from the provider's holder without calling get().
                return new DeferredTaskProvider((Bundle) ((BundleProvider) this.source).holder.bundle, 4);
            case 26:
                return new ContextBackedSource((RequestBody) this.source.get());
            case 27:
                ExecutorProvider executorProvider13 = Constants.defaultExecutor;
                AbstractMapDelegate.checkNotNull(executorProvider13);
                return new ContextRequestFactory(executorProvider13, ((ContextSource) this.source).create(), 3);
            case 28:
                ExecutorProvider executorProvider14 = Constants.defaultExecutor;
                AbstractMapDelegate.checkNotNull(executorProvider14);
                return new ContextRequestFactory(executorProvider14, ((ContextSource) this.source).create(), 5);
            // Every kind above 28, and any negative kind, ends up here; create() is called on the
            // source before the descriptor is built.
            default:
                ExecutorProvider executorProvider15 = Constants.defaultExecutor;
                AbstractMapDelegate.checkNotNull(executorProvider15);
                ((ContextSource) this.source).create();
                return new TypeCodeDescriptor(executorProvider15, 6);
        }
    }
}

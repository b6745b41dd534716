/*
 * Builds one of twenty kinds of ad-related objects from four injected providers and picks the
 * recipe by the type fixed at construction. Each get() call reads the providers again and returns
 * a new instance. Some providers are only asked for a value through get(). Others are cast to a
 * concrete provider class so that a nested provider, a holder field or a typed accessor can be
 * read directly, and a provider of another runtime class makes get() fail with ClassCastException.
 * The four field names are fixed slots, and each case gives them its own meaning.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ComponentFactory3 implements Provider4 {

    /**
     * Selects the branch in get(). Cases 0 to 18 each have their own recipe, and every other
     * value, negatives included, falls to the default.
     */
    public final int type;

    public ComponentFactory3(Provider2 configProvider, Provider2 settingsProvider, Provider2 serviceProvider, Provider2 appIdProvider, int type) {
        this.type = type;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.serviceProvider = serviceProvider;
        this.appIdProvider = appIdProvider;
    }

    public final Provider2 configProvider;
    public final Provider2 settingsProvider;
    public final Provider2 serviceProvider;
    public final Provider2 appIdProvider;

    @Override
    public final Object get() {
        switch (this.type) {
            // Cases 0, 8 and 13 share one shape: a RequestBuilder, a LightExecutor, a
            // ComponentBinder built from the service provider's two nested providers, and a
            // Cancelable from the app-id provider, all passed to AdDispatcher. They differ in the
            // nested provider class, the component type and the binder's last argument (0, 1 or
            // 2).
            case 0:
                RequestBuilder builderProvider = (RequestBuilder) this.configProvider.get();
                LightExecutor executorServiceProvider = (LightExecutor) this.settingsProvider.get();
                ContextProvider componentWrapperProvider = (ContextProvider) this.serviceProvider;
                ComponentBinder componentBinder2 = new ComponentBinder((Context) componentWrapperProvider.contextProvider.get(), (AdRenderingComponent) componentWrapperProvider.settingsProvider.get(), 0);
                Cancelable serviceConnectionProvider2 = ((ProviderPair) this.appIdProvider).get();
                return new AdDispatcher(builderProvider, executorServiceProvider, serviceConnectionProvider2, componentBinder2);
            // Cases 1 and 7 are identical except for the last ContextWrapper2 argument, which is 0
            // here and 1 there. Both pair the wrapper with AppExecutors.mainExecutor instead of an
            // injected executor.
            case 1:
                Context appContext = (Context) this.configProvider.get();
                AdSdkVersion sdkVersionProvider = ((DelegatingValueSupplier) this.settingsProvider).getDelegateValue();
                ConsentConfig consentConfigProvider = ((SourceResultProvider) this.serviceProvider).getResult();
                AdRequestInfo adRequestConfigProvider = ((ConstSupplier) this.appIdProvider).getConst();
                return new KeyBinding(new ContextWrapper2(appContext, sdkVersionProvider, consentConfigProvider, adRequestConfigProvider, 0), AppExecutors.mainExecutor);
            // Same AdDispatcher shape as case 0, but the fourth argument is an RtbAdRequestHandler
            // built from the service provider's context and ComponentGraph.
            case 2:
                RequestBuilder builderProvider2 = (RequestBuilder) this.configProvider.get();
                LightExecutor executorServiceProvider2 = (LightExecutor) this.settingsProvider.get();
                RtbProvider androidAppComponentProvider2 = (RtbProvider) this.serviceProvider;
                RtbAdRequestHandler rtbAdRequestHandler = new RtbAdRequestHandler((Context) androidAppComponentProvider2.contextProvider.get(), (ComponentGraph) androidAppComponentProvider2.settingsProvider.get());
                Cancelable serviceConnectionProvider3 = ((ProviderPair) this.appIdProvider).get();
                return new AdDispatcher(builderProvider2, executorServiceProvider2, serviceConnectionProvider3, rtbAdRequestHandler);
            // Reads the Signals and the Runnable straight from the holders inside the settings and
            // service providers instead of calling get(). The Runnable is cast to TaskRunnable4,
            // and only the Signals goes through AppUtils.checkNotNull.
            case 3:
                AdRequest2 adRequestProvider = ((PresenterFactory) this.configProvider).get();
                Signals signals = (Signals) ((ProviderHolder) this.settingsProvider).holder.value;
                AppUtils.checkNotNull(signals);
                Runnable executorProvider = (Runnable) ((RunnableProvider) this.serviceProvider).holder.runnable;
                Executor executor = (Executor) this.appIdProvider.get();
                return new RunnableTask(adRequestProvider, signals, (TaskRunnable4) executorProvider, executor);
            // Uses the same consent and SDK-version accessors as case 1, but from swapped slots:
            // consent comes from the service provider and the version from the app-id provider.
            case 4:
                Context contextProvider = ((ContextHolder3) this.configProvider).getContext();
                WebViewHost signalProvider = (WebViewHost) ((ServiceHolder) this.settingsProvider).holder.service;
                ConsentConfig consentConfigProvider2 = ((SourceResultProvider) this.serviceProvider).getResult();
                AdSdkVersion sdkVersionProvider2 = ((DelegatingValueSupplier) this.appIdProvider).getDelegateValue();
                return new ServiceToken(contextProvider, (AdInstance) signalProvider, consentConfigProvider2, sdkVersionProvider2);
            // The app-id provider's value is cast to String and passed last to TimingListener.
            case 5:
                EmptyHolder adUnitProvider = (EmptyHolder) this.configProvider.get();
                ConcurrentRegistry sessionStateProvider = (ConcurrentRegistry) this.settingsProvider.get();
                AdRequestInfo adRequestConfigProvider2 = ((ConstSupplier) this.serviceProvider).getConst();
                String abtProvider = (String) this.appIdProvider.get();
                return new TimingListener(adUnitProvider, sessionStateProvider, adRequestConfigProvider2, abtProvider);
            // The executor is the static AppExecutors.defaultExecutor, checked with
            // AppUtils.checkNotNull, not an injected one. The app-id provider is cast to
            // ClockSource, and its holder's value is used as a String.
            case 6:
                UnmodifiableSet newFixedLengthResponseFormatProvider = (UnmodifiableSet) this.configProvider.get();
                ConsentConfig corsHeaderProvider = ((SourceResultProvider) this.settingsProvider).getResult();
                ScheduledExecutorService cacheControlProvider = (ScheduledExecutorService) this.serviceProvider.get();
                Executor2 requestHeaderProvider = AppExecutors.defaultExecutor;
                AppUtils.checkNotNull(requestHeaderProvider);
                String appIdProvider2 = (String) ((ClockSource) this.appIdProvider).holder.value;
                return new ScheduledTaskFactory(newFixedLengthResponseFormatProvider, corsHeaderProvider, cacheControlProvider, requestHeaderProvider, appIdProvider2);
            case 7:
                Context appContext2 = (Context) this.configProvider.get();
                AdSdkVersion sdkVersionProvider3 = ((DelegatingValueSupplier) this.settingsProvider).getDelegateValue();
                ConsentConfig consentConfigProvider3 = ((SourceResultProvider) this.serviceProvider).getResult();
                AdRequestInfo adRequestConfigProvider3 = ((ConstSupplier) this.appIdProvider).getConst();
                return new KeyBinding(new ContextWrapper2(appContext2, sdkVersionProvider3, consentConfigProvider3, adRequestConfigProvider3, 1), AppExecutors.mainExecutor);
            case 8:
                RequestBuilder builderProvider3 = (RequestBuilder) this.configProvider.get();
                LightExecutor executorServiceProvider3 = (LightExecutor) this.settingsProvider.get();
                ContextComponentProvider contextProvider2 = (ContextComponentProvider) this.serviceProvider;
                ComponentBinder componentBinder = new ComponentBinder((Context) contextProvider2.contextProvider.get(), (AdRendererWiring) contextProvider2.settingsProvider.get(), 1);
                Cancelable serviceConnectionProvider4 = ((ProviderPair) this.appIdProvider).get();
                return new AdDispatcher(builderProvider3, executorServiceProvider3, serviceConnectionProvider4, componentBinder);
            // RendererHolder takes the executor first. The config and the context are wrapped in a
            // new RendererHandle before they are passed on.
            case 9:
                RendererConfig rendererConfigProvider = (RendererConfig) this.configProvider.get();
                Executor executorProvider2 = (Executor) this.settingsProvider.get();
                Context contextProvider3 = (Context) this.serviceProvider.get();
                EmptyHolder adUnitProvider2 = (EmptyHolder) this.appIdProvider.get();
                return new RendererHolder(executorProvider2, new RendererHandle(contextProvider3, rendererConfigProvider), adUnitProvider2);
            // The service provider must yield a RendererHolder, the type that case 9 builds. The
            // event logger and the verifier are read through holders, and each is checked with
            // AppUtils.checkNotNull.
            case 10:
                ComponentHolder validatorFactoryProvider = (ComponentHolder) this.configProvider.get();
                EventLogger componentProvider = (EventLogger) ((AdConfigProvider) this.settingsProvider).holder.eventLogger;
                AppUtils.checkNotNull(componentProvider);
                RendererHolder rendererFactoryProvider = (RendererHolder) this.serviceProvider.get();
                ServiceImpl requestFormatVerifierProvider = (ServiceImpl) ((QueueProvider) this.appIdProvider).holder.get();
                AppUtils.checkNotNull(requestFormatVerifierProvider);
                return new EventSink(validatorFactoryProvider, componentProvider, rendererFactoryProvider, requestFormatVerifierProvider);
            // The context, NativeAd and presenter come from typed accessors on the first three
            // providers; only the NativeAdEngine comes from a plain get().
            case 11:
                Context contextProvider4 = ((ContextHolder3) this.configProvider).getContext();
                NativeAd adUnitProvider3 = ((AdSettingsProvider) this.settingsProvider).getNativeAd();
                AdOverlayPresenter adConfigProvider = ((PresenterProvider) this.serviceProvider).get();
                NativeAdEngine nameRegistryProvider = (NativeAdEngine) this.appIdProvider.get();
                return new NativeAdLoader(contextProvider4, adUnitProvider3, adConfigProvider, nameRegistryProvider);
            // The config provider is cast to ClockSource, and its holder's value becomes the
            // String first argument, the same way case 6 reads its app-id provider.
            case 12:
                String sdkNameProvider = (String) ((ClockSource) this.configProvider).holder.value;
                NativeAdEngine engineIdProvider = (NativeAdEngine) this.settingsProvider.get();
                NativeAd nativeAdUnitProvider = ((AdSettingsProvider) this.serviceProvider).getNativeAd();
                EventRecorder factoryProvider2 = (EventRecorder) this.appIdProvider.get();
                return new NativeAdBinder(sdkNameProvider, engineIdProvider, nativeAdUnitProvider, factoryProvider2);
            // Third member of the case 0 shape. Here the binder's component comes from the nested
            // configProvider instead of a settingsProvider, and its last argument is 2.
            case 13:
                RequestBuilder builderProvider4 = (RequestBuilder) this.configProvider.get();
                LightExecutor executorServiceProvider4 = (LightExecutor) this.settingsProvider.get();
                ContextBoundProvider appContextProvider = (ContextBoundProvider) this.serviceProvider;
                ComponentBinder componentBinder3 = new ComponentBinder((Context) appContextProvider.contextProvider.get(), (AdComponentModule) appContextProvider.configProvider.get(), 2);
                Cancelable serviceConnectionProvider5 = ((ProviderPair) this.appIdProvider).get();
                return new AdDispatcher(builderProvider4, executorServiceProvider4, serviceConnectionProvider5, componentBinder3);
            // The settings and service values are fetched as plain Objects and are only cast, to
            // HandleWrapper and SecondaryProvider, when passed to AdSessionFactory. A
            // ConfigHolder5 from the app-id provider's nested ConfigProvider is wrapped in a
            // TaggedDelegate with tag 6. A new WebViewBridge is created on every call.
            case 14:
                Context appContextProvider2 = ((ContextHolder3) this.configProvider).getContext();
                Object sdkConfigurationProvider = this.settingsProvider.get();
                Object localeCheckerProvider = this.serviceProvider.get();
                ConfigHolder5 configHolder = ((ConfigProvider) ((ProviderSupplier) this.appIdProvider).provider).get();
                TaggedDelegate taggedDelegate = new TaggedDelegate(configHolder, 6);
                Executor2 defaultExecutor = AppExecutors.defaultExecutor;
                AppUtils.checkNotNull(defaultExecutor);
                return new AdSessionFactory(appContextProvider2, (HandleWrapper) sdkConfigurationProvider, (SecondaryProvider) localeCheckerProvider, taggedDelegate, defaultExecutor, new WebViewBridge(27, (byte) 0));
            // Calls AdDispatcher with other argument types than cases 0, 2, 8, 13 and 17: a
            // Context, an Executor, an AdRendererWiring and a BackoffState, each from a plain
            // get().
            case 15:
                Context androidVersionProvider = (Context) this.configProvider.get();
                Executor rtbPriorityProvider = (Executor) this.settingsProvider.get();
                AdRendererWiring featureFlagProvider = (AdRendererWiring) this.serviceProvider.get();
                BackoffState actualTimeFeatureFlagProvider = (BackoffState) this.appIdProvider.get();
                return new AdDispatcher(androidVersionProvider, rtbPriorityProvider, featureFlagProvider, actualTimeFeatureFlagProvider);
            // Nests objects around AppExecutors.defaultExecutor. The settings provider is cast to
            // ServiceComponentsHolder: its factory supplies one ServiceComponent, and its target
            // holder's factory supplies another. The second one feeds a MixedTaskHandler, and that
            // handler, together with the first one, feeds a SerialExecutor2. The constants 17 and
            // 9 are passed through unchanged.
            case 16:
                AdComponent creativeTypeProvider = (AdComponent) this.configProvider.get();
                Executor2 sourceBuilderProvider = AppExecutors.defaultExecutor;
                AppUtils.checkNotNull(sourceBuilderProvider);
                ServiceComponentsHolder sourceRegistryProvider = (ServiceComponentsHolder) this.settingsProvider;
                // getClass() throws NullPointerException here if the settings provider is null,
                // before any factory is read.
                sourceRegistryProvider.getClass();
                AppUtils.checkNotNull(sourceBuilderProvider);
                ServiceComponent componentsFactoryProvider = ((ServiceComponentsFactory) sourceRegistryProvider.factory).get();
                ServiceTargetHolder rigidServiceProvider = (ServiceTargetHolder) sourceRegistryProvider.target;
                // In the same way, fails with NullPointerException if the holder's target is null.
                rigidServiceProvider.getClass();
                ServiceComponent differentRigidServiceProvider2 = ((ServiceComponentsFactory) rigidServiceProvider.factory).get();
                MixedTaskHandler mixedTaskHandler = new MixedTaskHandler(sourceBuilderProvider, 17, differentRigidServiceProvider2);
                SerialExecutor2 differentRigidServiceProvider = new SerialExecutor2(sourceBuilderProvider, componentsFactoryProvider, mixedTaskHandler, 9, (byte) 0);
                PrewarmedPool newProvider = (PrewarmedPool) this.serviceProvider.get();
                return new AdComponentWrapper(creativeTypeProvider, sourceBuilderProvider, differentRigidServiceProvider, newProvider, (Holder) this.appIdProvider.get());
            // Same AdDispatcher shape as case 0, but the third argument is a listener read from
            // the service provider's holder. The fourth wraps the app-id provider's nested
            // AdRendererWiring in a TaggedDelegate with tag 10.
            case 17:
                RequestBuilder builderProvider5 = (RequestBuilder) this.configProvider.get();
                LightExecutor executorServiceProvider5 = (LightExecutor) this.settingsProvider.get();
                CustomRenderedAdLoadedListener responseHandlerProvider = (CustomRenderedAdLoadedListener) ((ListenerProvider) this.serviceProvider).holder.value;
                return new AdDispatcher(builderProvider5, executorServiceProvider5, responseHandlerProvider, new TaggedDelegate((AdRendererWiring) ((DatabaseProvider) this.appIdProvider).provider.get(), 10));
            // The first provider yields a LightExecutor, and the static default executor goes
            // second. The ViewGroup is read straight from the app-id provider's holder.
            case 18:
                LightExecutor androidTvComponentProvider = (LightExecutor) this.configProvider.get();
                Executor2 sseComponentProvider = AppExecutors.defaultExecutor;
                AppUtils.checkNotNull(sseComponentProvider);
                Context envProvider = ((ContextHolder3) this.settingsProvider).getContext();
                AdRequestInfo validatorTaskProvider = ((ConstSupplier) this.serviceProvider).getConst();
                ViewGroup queueProvider = (ViewGroup) ((ViewGroupHolder) this.appIdProvider).holder.value;
                return new AdViewFactory(androidTvComponentProvider, sseComponentProvider, envProvider, validatorTaskProvider, queueProvider);
            // Reached for any type outside 0 to 18; StepTask's last argument is always 0.
            default:
                PresenterSource customCloseConfigProvider = (PresenterSource) this.configProvider.get();
                AdRequestInfo rigidServiceProvider2 = ((ConstSupplier) this.settingsProvider).getConst();
                Context contextProvider5 = ((ContextHolder3) this.serviceProvider).getContext();
                AppStateManager envProvider2 = (AppStateManager) this.appIdProvider.get();
                return new StepTask(customCloseConfigProvider, rigidServiceProvider2, contextProvider5, envProvider2, 0);
        }
    }
}

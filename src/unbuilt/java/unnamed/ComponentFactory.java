/*
 * Builds one of two objects from nineteen stored providers, with the choice fixed by the variant
 * given at construction. Variant 0 assembles a NativeAdEngine: some providers are cast to concrete
 * provider types and read through typed getters or fields, five are handed over as lazy values,
 * and one supplies holders used to build an AppService here. Any other variant calls get() on all
 * nineteen in field order and casts each result to build a SettingsHolder. The casts mean callers
 * must pass providers whose concrete types match the chosen variant; a mismatch surfaces as a
 * ClassCastException from createService, not from the constructor.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ComponentFactory
implements Provider4 {
    /**
     * Selects the branch in createService: 0 builds the engine, and every other value, including
     * negatives, builds the settings holder.
     */
    public final int variant;
    public final Provider2 authProvider;
    public final Provider2 executorProvider;
    public final Provider2 mediaProvider;
    public final Provider2 cacheProvider;
    public final Provider2 storageProvider;
    public final Provider2 threadProvider;
    public final Provider2 settingsProvider;
    public final Provider2 networkProvider;
    public final Provider2 pathProvider;
    public final Provider2 clockProvider;
    public final Provider2 logProvider;
    public final Provider2 resourceProvider;
    public final Provider2 dataProvider;
    public final Provider2 parserProvider;
    public final Provider2 sessionProvider;
    public final Provider2 contextProvider;
    public final Provider2 viewProvider;
    public final Provider2 listenerProvider;
    public final Provider2 identityProvider;

    /**
     * Arguments are stored by position with no checks, so a null provider only fails when
     * createService touches it; the four DoubleCheckProvider arguments become pathProvider,
     * clockProvider, logProvider and resourceProvider, and the trailing int is the variant.
     */
    public ComponentFactory(Provider2 provider2, Provider2 provider22, Provider2 provider23, Provider2 provider24, Provider2 provider25, Provider2 provider26, Provider2 provider27, Provider2 provider28, DoubleCheckProvider doubleCheckProvider, DoubleCheckProvider doubleCheckProvider2, DoubleCheckProvider doubleCheckProvider3, DoubleCheckProvider doubleCheckProvider4, Provider2 provider29, Provider2 provider210, Provider2 provider211, Provider2 provider212, Provider2 provider213, Provider2 provider214, Provider2 provider215, int n) {
        this.variant = n;
        this.authProvider = provider2;
        this.executorProvider = provider22;
        this.mediaProvider = provider23;
        this.cacheProvider = provider24;
        this.storageProvider = provider25;
        this.threadProvider = provider26;
        this.settingsProvider = provider27;
        this.networkProvider = provider28;
        this.pathProvider = doubleCheckProvider;
        this.clockProvider = doubleCheckProvider2;
        this.logProvider = doubleCheckProvider3;
        this.resourceProvider = doubleCheckProvider4;
        this.dataProvider = provider29;
        this.parserProvider = provider210;
        this.sessionProvider = provider211;
        this.contextProvider = provider212;
        this.viewProvider = provider213;
        this.listenerProvider = provider214;
        this.identityProvider = provider215;
    }

    @Override
    public final Object createService() {
        switch (this.variant) {
            case 0: {
                // In this branch authProvider must be an AdRequestProvider, and mediaProvider,
                // storageProvider, sessionProvider and contextProvider must likewise be the
                // concrete types cast below.
                AdRequest2 adRequest = ((AdRequestProvider)this.authProvider).get();
                Executor executor = (Executor)this.executorProvider.get();
                AdSettings adSettings = ((AdSettingsProvider)this.mediaProvider).provide();
                StateHolder stateHolder = (StateHolder)this.cacheProvider.get();
                ViewComponent viewComponent = ((ViewFactory)this.storageProvider).get();
                AccessorBase accessor = (AccessorBase)this.threadProvider.get();
                // The config is read from the provider's source field instead of calling get(),
                // then passed to AppUtils.checkNotNull before it goes into the engine.
                ComponentHolder2 componentHolder = (ComponentHolder2)((AppConfigProvider)this.settingsProvider).source.config;
                AppUtils.checkNotNull(componentHolder);
                // These five providers are passed through DoubleCheckProvider.lazy, so the engine
                // receives LazyValue wrappers rather than the objects those providers return.
                LazyValue networkLazy = DoubleCheckProvider.lazy(this.networkProvider);
                LazyValue pathLazy = DoubleCheckProvider.lazy(this.pathProvider);
                LazyValue clockLazy = DoubleCheckProvider.lazy(this.clockProvider);
                LazyValue logLazy = DoubleCheckProvider.lazy(this.logProvider);
                LazyValue resourceLazy = DoubleCheckProvider.lazy(this.resourceProvider);
                // dataProvider's own get() is not called; its context and config holders are read,
                // and a new AppService is created from them on every call.
                AppServiceFactory appServiceFactory = (AppServiceFactory)this.dataProvider;
                Context context = ((ContextHolder3)appServiceFactory.contextHolder).getContext();
                ServiceConfig serviceConfig = ((ServiceConfigHolder)appServiceFactory.configHolder).getConfig();
                AppService appService = new AppService(context, serviceConfig.options);
                DisplayInfo displayInfo = (DisplayInfo)this.parserProvider.get();
                AdSdkVersion adSdkVersion = ((DelegatingValueSupplier)this.sessionProvider).getDelegateValue();
                Context appContext = ((ContextHolder3)this.contextProvider).getContext();
                SynchronizedRef synchronizedRef = (SynchronizedRef)this.viewProvider.get();
                DefaultSettings5 defaultSettings = (DefaultSettings5)this.listenerProvider.get();
                // resolved, but not handed to the engine
                CacheHolder cacheHolder = (CacheHolder)this.identityProvider.get();
                // The eighteen arguments follow the NativeAdEngine constructor's order, so
                // reordering the locals above must keep this list aligned.
                return new NativeAdEngine(adRequest, executor, adSettings, stateHolder, viewComponent, accessor, componentHolder, networkLazy, pathLazy, clockLazy, logLazy, resourceLazy, appService, displayInfo, adSdkVersion, appContext, synchronizedRef, defaultSettings);
            }
            // The same fields here supply unrelated types; each provider is resolved once, in
            // declaration order, and its result cast to the type the SettingsHolder constructor
            // expects in that slot.
            default: {
                return new SettingsHolder((ProtectedSetHolder)this.authProvider.get(), (EventSink)this.executorProvider.get(), (BundleResultHandler)this.mediaProvider.get(), (SelectionSink)this.cacheProvider.get(), (PublishingSet)this.storageProvider.get(), (Executor)this.threadProvider.get(), (ViewStateTracker)this.settingsProvider.get(), (StorageHandle)this.networkProvider.get(), (AdClickHandler)this.pathProvider.get(), (ThreatListener)this.clockProvider.get(), (DisplayInfo)this.logProvider.get(), (Persistence)this.resourceProvider.get(), (BufferedPingStore)this.dataProvider.get(), (TaskDispatcher)this.parserProvider.get(), (EventRecorder)this.sessionProvider.get(), (StateCallback)this.contextProvider.get(), (AdStateTracker2)this.viewProvider.get(), (ContentFetcher)this.listenerProvider.get(), (InputEventHolder)this.identityProvider.get());
            }
        }
    }
}

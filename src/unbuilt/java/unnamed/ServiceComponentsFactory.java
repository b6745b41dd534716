/*
 * Builds a ServiceComponents bundle from fifteen injected providers, one per dependency. The
 * constructor only stores the providers. Each get() call asks every provider in turn and passes
 * the results positionally to ServiceComponents. Two dependencies bypass providers and come from
 * static accessors instead. Whether the parts are shared between calls depends on the providers,
 * since each call builds a new bundle.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

public final class ServiceComponentsFactory implements Provider4 {
    public final Provider2 adResponseProvider;
    public final Provider2 stateCallbackProvider;
    public final Provider2 eventRecorderProvider;
    public final Provider2 adRequestInfoProvider;
    public final Provider2 holderProvider;
    public final Provider2 contextProvider;
    public final Provider2 pingStoreProvider;
    public final Provider2 htmlVideoHolderProvider;
    public final Provider2 trackerProvider;
    public final Provider2 eventBufferProvider;
    public final Provider2 componentHolderProvider;
    public final Provider2 taskDispatcherProvider;
    public final Provider2 executorProvider;
    public final Provider2 optionsProvider;
    public final Provider2 displayInfoProvider;

    /**
     * No provider is called here, so nothing is built until get(). The parameter order differs
     * from the field declaration order, so match arguments by name when editing.
     */
    public ServiceComponentsFactory(Provider2 contextProvider, Provider2 optionsProvider, DoubleCheckProvider displayInfoProvider, DelegatingValueSupplier adResponseProvider, Provider2 trackerProvider, Provider2 adRequestInfoProvider, DoubleCheckProvider htmlVideoHolderProvider, DoubleCheckProvider componentHolderProvider, DoubleCheckProvider executorProvider, DoubleCheckProvider eventRecorderProvider, DoubleCheckProvider stateCallbackProvider, DoubleCheckProvider taskDispatcherProvider, DoubleCheckProvider pingStoreProvider, DoubleCheckProvider holderProvider, DoubleCheckProvider eventBufferProvider) {
        this.contextProvider = contextProvider;
        this.optionsProvider = optionsProvider;
        this.displayInfoProvider = displayInfoProvider;
        this.adResponseProvider = adResponseProvider;
        this.trackerProvider = trackerProvider;
        this.adRequestInfoProvider = adRequestInfoProvider;
        this.htmlVideoHolderProvider = htmlVideoHolderProvider;
        this.componentHolderProvider = componentHolderProvider;
        this.executorProvider = executorProvider;
        this.eventRecorderProvider = eventRecorderProvider;
        this.stateCallbackProvider = stateCallbackProvider;
        this.taskDispatcherProvider = taskDispatcherProvider;
        this.pingStoreProvider = pingStoreProvider;
        this.holderProvider = holderProvider;
        this.eventBufferProvider = eventBufferProvider;
    }

    @Override
    public final ServiceComponents get() {
        Context context = (Context) this.contextProvider.get();
        ServiceOptions options = (ServiceOptions) this.optionsProvider.get();
        DisplayInfo displayInfo = (DisplayInfo) this.displayInfoProvider.get();
        // This reads the delegate's value instead of calling get(); the cast always holds because
        // the constructor parameter is typed DelegatingValueSupplier.
        AdResponse adResponse = ((DelegatingValueSupplier) this.adResponseProvider).getDelegateValue();
        // Not taken from a provider: every call uses the same static accessor.
        CallbackHolder2 callbackHolder = CallbackHolder2.getInstance();
        ServiceTracker tracker = (ServiceTracker) this.trackerProvider.get();
        Executor2 defaultExecutor = AppExecutors.defaultExecutor;
        // The shared default executor is read from a static field and passed through
        // AppUtils.checkNotNull before it is handed on.
        AppUtils.checkNotNull(defaultExecutor);
        // adRequestInfoProvider is declared only as Provider2, so this cast throws
        // ClassCastException unless a ConstSupplier was passed to the constructor.
        AdRequestInfo adRequestInfo = ((ConstSupplier) this.adRequestInfoProvider).getConst();
        HtmlVideoHolder htmlVideoHolder = (HtmlVideoHolder) this.htmlVideoHolderProvider.get();
        ComponentHolder componentHolder = (ComponentHolder) this.componentHolderProvider.get();
        ScheduledExecutorService scheduledExecutor = (ScheduledExecutorService) this.executorProvider.get();
        EventRecorder eventRecorder = (EventRecorder) this.eventRecorderProvider.get();
        StateCallback stateCallback = (StateCallback) this.stateCallbackProvider.get();
        TaskDispatcher taskDispatcher = (TaskDispatcher) this.taskDispatcherProvider.get();
        BufferedPingStore pingStore = (BufferedPingStore) this.pingStoreProvider.get();
        Holder holder = (Holder) this.holderProvider.get();
        // The event buffer provider is called inline as the last argument, so it runs after all
        // the other providers.
        return new ServiceComponents(context, options, displayInfo, adResponse, callbackHolder, tracker, defaultExecutor, adRequestInfo, htmlVideoHolder, componentHolder, scheduledExecutor, eventRecorder, stateCallback, taskDispatcher, pingStore, holder, (EventBuffer) this.eventBufferProvider.get());
    }
}

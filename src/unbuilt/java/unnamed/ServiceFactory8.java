/*
 * A dependency-injection provider that holds seven Provider4 sources and a caseId fixed at
 * construction. Each get() call builds a new object of the type chosen by caseId. Cases 0 to 6
 * each have their own branch, and any other value takes the default branch. Most arguments come
 * from a provider's get(), but some slots cast the provider to a concrete type and read a value
 * directly. The order in which providers are passed must match what the chosen case casts each
 * slot to, or get() fails with ClassCastException.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory8 implements Provider7 {
    /**
     * Selects the branch of get(); it is the last constructor argument even though it is read
     * first.
     */
    public final int caseId;
    public final Provider4 providerOne;
    public final Provider4 providerTwo;
    public final Provider4 providerThree;
    public final Provider4 providerFour;
    public final Provider4 providerFive;
    public final Provider4 providerSix;
    public final Provider4 providerSeven;

    public ServiceFactory8(Provider4 providerOne, Provider4 providerTwo,
            Provider4 providerThree, Provider4 providerFour,
            Provider4 providerFive, Provider4 providerSix,
            Provider4 providerSeven, int caseId) {
        super();
        this.caseId = caseId;
        this.providerOne = providerOne;
        this.providerTwo = providerTwo;
        this.providerThree = providerThree;
        this.providerFour = providerFour;
        this.providerFive = providerFive;
        this.providerSix = providerSix;
        this.providerSeven = providerSeven;
    }

    @Override
    public final Object get() {
        switch (caseId) {
            case 0:
                // The sixth and seventh slots are read as a RequestProvider result and a
                // NotifierFactory delegate rather than through get().
                return new ServiceContainer(
                        (ReadOnlySet) providerOne.get(),
                        (SortedCopySet) providerTwo.get(),
                        (BundleResultHandler) providerThree.get(),
                        (SelectionSink) providerFour.get(),
                        (PublishingSet) providerFive.get(),
                        ((RequestProvider) providerSix).getResult(),
                        ((NotifierFactory) providerSeven).delegate.getDelegate());
            case 1:
                // The fifth constructor argument comes from ArrayFactory rather than from a
                // provider, so providers five to seven feed the sixth to eighth arguments.
                return new Loader(
                        (Context) providerOne.get(),
                        (Session) providerTwo.get(),
                        (TouchEventHolder) providerThree.get(),
                        ((NetworkProvider) providerFour).getDelegateValue(),
                        ArrayFactory.create(),
                        (ValueSink) providerFive.get(),
                        (DelayedActionTimer) providerSix.get(),
                        (EventBuffer) providerSeven.get());
            // The braces scope this case's local variables.
            case 2: {
                Context context = ((ContextSource) providerOne).getContext();
                Header header = (Header) providerTwo.get();
                // The transport is read from the ResultSupplier's source target and checked for
                // null before the service is built.
                NetworkTransport transport = (NetworkTransport) ((ResultSupplier) providerThree).source.target;
                AppUtils.checkNotNull(transport);
                return new AdRequestService(
                        context,
                        header,
                        transport,
                        ((RequestProvider) providerFour).getResult(),
                        (BufferedPingStore) providerFive.get(),
                        (StateCallback) providerSix.get(),
                        (String) providerSeven.get());
            }
            case 3:
                // Cases 3, 4 and 5 all build an AsyncTaskFactory but take their providers in
                // different orders and types. Each call creates a fresh Lock2.
                return new AsyncTaskFactory(
                        (AdRenderingComponent) providerOne.get(),
                        (Context) providerTwo.get(),
                        (Executor) providerThree.get(),
                        (Loader) providerFour.get(),
                        ((SettingsProvider) providerFive).getConst(),
                        ((NetworkProvider) providerSix).getDelegateValue(),
                        new Lock2(),
                        (EventBuffer) providerSeven.get());
            case 4:
                // Here the context comes first and the fifth slot is an AdRendererWiring, unlike
                // case 3's AdRenderingComponent.
                return new AsyncTaskFactory(
                        (Context) providerOne.get(),
                        ((NetworkProvider) providerTwo).getDelegateValue(),
                        ((SettingsProvider) providerThree).getConst(),
                        (Executor) providerFour.get(),
                        (AdRendererWiring) providerFive.get(),
                        (Loader) providerSix.get(),
                        new Lock2(),
                        (EventBuffer) providerSeven.get());
            // This case is the same as case 4 except that the fifth slot is an AdComponentModule.
            case 5:
                return new AsyncTaskFactory(
                        (Context) providerOne.get(),
                        ((NetworkProvider) providerTwo).getDelegateValue(),
                        ((SettingsProvider) providerThree).getConst(),
                        (Executor) providerFour.get(),
                        (AdComponentModule) providerFive.get(),
                        (Loader) providerSix.get(),
                        new Lock2(),
                        (EventBuffer) providerSeven.get());
            case 6:
                // The sixth slot is cast to NetworkProvider and read directly; the others come
                // from get().
                return new AdLoaderFactory(
                        (ProviderModule) providerOne.get(),
                        (Context) providerTwo.get(),
                        (String) providerThree.get(),
                        (FirstVariantHolder) providerFour.get(),
                        (SecondVariantHolder) providerFive.get(),
                        ((NetworkProvider) providerSix).getDelegateValue(),
                        (EventRecorder) providerSeven.get());
            default:
                // Any caseId outside 0 to 6, such as 7 or -1, ends here, and a new HelperHolder is
                // supplied alongside the providers.
                return new SearchTaskFactory(
                        (Context) providerOne.get(),
                        (Executor) providerTwo.get(),
                        (SearchRequest) providerThree.get(),
                        (ProviderModule) providerFour.get(),
                        (ServiceBase) providerFive.get(),
                        (MenuScreen) providerSix.get(),
                        new HelperHolder(),
                        (AdEventHandler) providerSeven.get());
        }
    }
}

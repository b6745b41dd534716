/*
 * Builds an ad view for one request: it fills the shared DataUploader with the request details,
 * then builds a ComponentGraph from the stored dependencies, and a ViewBuilder from that graph
 * creates the view. All collaborators are fixed at construction. createView changes the
 * DataUploader in place, so each call overwrites the config, args and listener left by the
 * previous call.
 */
package unnamed;

import android.os.Bundle;
import android.view.ViewGroup;

public final class ViewCreator extends ViewFactoryBase {
    public final CoreDependencies common;
    public final DataUploader adState;
    public final MultiDelegate networkRequests;
    public final AdCache asyncRepository;
    public final Dispatcher2 presenter;
    public final DelayedActionTimer bannerViewCache;
    public final ViewGroup container;
    public final ConfigCache adHudRepository;
    public final Dispatcher3 transactionState;
    public final AdapterResponseCollector crAccumulator;

    public ViewCreator(CoreDependencies coreDependencies, DataUploader dataUploader, MultiDelegate multiDelegate, AdCache adCache, Dispatcher2 dispatcher2, DelayedActionTimer delayedActionTimer, ViewGroup viewGroup, ConfigCache configCache, Dispatcher3 dispatcher3, AdapterResponseCollector adapterResponseCollector) {
        this.common = coreDependencies;
        this.adState = dataUploader;
        this.networkRequests = multiDelegate;
        this.asyncRepository = adCache;
        this.presenter = dispatcher2;
        this.bannerViewCache = delayedActionTimer;
        this.container = viewGroup;
        this.adHudRepository = configCache;
        this.transactionState = dispatcher3;
        this.crAccumulator = adapterResponseCollector;
    }

    @Override // unnamed.ViewFactoryBase
    public final AdView createView(AdRequestInfo adRequestInfo, Bundle bundle, ConsentConfig consentConfig, NetworkTransport networkTransport) {
        DataUploader dataUploader = this.adState;
        dataUploader.config = adRequestInfo;
        dataUploader.args = bundle;
        dataUploader.listener = new SerialExecutor2(networkTransport, consentConfig, transactionState, 6, (byte) 0);
        ConfigFlag loadSpecificViewFlag = ConfigKeys.isLoadSpecificViewEnabled;
        // The response collector is attached only when this flag reads true; when it is false,
        // whatever collector the uploader already holds stays.
        if ((Boolean) FlagRegistry.instance.reader.read(loadSpecificViewFlag)) {
            dataUploader.collector = this.crAccumulator;
        }
        CoreDependencies parentDependencies = this.common.parent;
        TaskOwner dataModule = new TaskOwner(dataUploader);
        Dispatcher2 plusAssign = new Dispatcher2(this.bannerViewCache, 16, this.adHudRepository);
        PathEditHelper viewModule = new PathEditHelper(this.container, 24);
        // every module handed to the component graph must be set
        AdCache adCache = this.asyncRepository;
        // These checks run before the graph is built, for the three collaborators passed straight
        // into it.
        BuilderChecks.requireSet(adCache, AdCache.class);
        MultiDelegate multiDelegate = this.networkRequests;
        BuilderChecks.requireSet(multiDelegate, MultiDelegate.class);
        TaggedTask failureHandler = new TaggedTask(10);
        Dispatcher2 dispatcher2 = this.presenter;
        BuilderChecks.requireSet(dispatcher2, Dispatcher2.class);
        // The graph's viewBuilderProvider yields the builder, and the view is created from that
        // builder's own configuration.
        ViewBuilder viewBuilder = (ViewBuilder) new ComponentGraph(parentDependencies, viewModule, dispatcher2, adCache, dataModule, failureHandler, multiDelegate, plusAssign, null, null).viewBuilderProvider.get();
        return viewBuilder.create(viewBuilder.getConfig());
    }
}

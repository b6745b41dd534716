/*
 * Holds seven collaborators in final fields that the constructor sets once, so a container's
 * references never change after construction.
 */
package unnamed;

public final class ServiceContainer {
    public final ConsentConfig clock;
    public final AdSlotInfo logger;
    public final EventSink configStore;
    public final BundleResultHandler sessionManager;
    public final ProtectedSetHolder eventBus;
    public final SelectionSink networkClient;
    public final PublishingSet cacheStore;

    /**
     * The parameter order differs from the field declarations. Callers must pass eventBus,
     * configStore, sessionManager, networkClient, cacheStore, clock and logger in that order.
     */
    public ServiceContainer(ProtectedSetHolder eventBus, EventSink configStore, BundleResultHandler sessionManager, SelectionSink networkClient, PublishingSet cacheStore, ConsentConfig clock, AdSlotInfo logger) {
        this.eventBus = eventBus;
        this.configStore = configStore;
        this.sessionManager = sessionManager;
        this.networkClient = networkClient;
        this.cacheStore = cacheStore;
        this.clock = clock;
        this.logger = logger;
    }
}

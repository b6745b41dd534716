/*
 * Creates asynchronous render tasks for one of three source kinds, fixed by the constructor that
 * builds the object. Each constructor records its variant (0, 1 or 2) and reads the enabled flag
 * from ConfigManager once, so a later change to that flag does not reach an existing instance.
 * canHandle gates on consent being present. handle starts a transform on the executor and
 * registers a dispatch listener on the result with that same executor. The factory passes itself
 * into each RenderTask, together with the consent config, the transport and a fresh
 * TimestampOwner.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class AsyncTaskFactory implements RequestHandler2 {
    /**
     * Selects the branch taken in canHandle and handle: 0 from the AdRenderingComponent
     * constructor, 1 from AdComponentModule, 2 from AdRendererWiring.
     */
    public final int variant;
    public final EventBuffer listener;
    public final Object source;
    public final ComponentHolder dispatcher;
    public final AdRequestInfo store;
    public final Context context;
    public final SyncedLevelState logger;
    public final Executor executor;
    public final AdSdkVersion config;
    public final boolean enabled;

    public AsyncTaskFactory(AdRenderingComponent source, Context context, Executor executor, ComponentHolder dispatcher, AdRequestInfo store, AdSdkVersion config, SyncedLevelState logger, EventBuffer listener) {
        this.variant = 0;
        this.context = context;
        this.source = source;
        this.executor = executor;
        this.dispatcher = dispatcher;
        this.store = store;
        this.config = config;
        this.logger = logger;
        // The cast and unboxing require the stored entry for this key to be a non-null Boolean, or
        // construction throws.
        this.enabled = ((Boolean) ConfigManager.instance.flagStore.getEntry(ConfigKeys.enabledFlag)).booleanValue();
        this.listener = listener;
    }

    @Override // unnamed.RequestHandler2
    public boolean canHandle(NetworkTransport networkTransport, ConsentConfig consentConfig) {
        // Every variant gives the same answer: true only when consentConfig carries a consent
        // object whose value is non-null; consentConfig itself must not be null or this throws.
        switch (this.variant) {
            case 0: {
                ConsentSettings consent = consentConfig.consent;
                return (consent == null || consent.value == null) ? false : true;
            }
            case 1: {
                ConsentSettings consent = consentConfig.consent;
                return (consent == null || consent.value == null) ? false : true;
            }
            default: {
                ConsentSettings consent = consentConfig.consent;
                return (consent == null || consent.value == null) ? false : true;
            }
        }
    }

    @Override // unnamed.RequestHandler2
    public AsyncResult handle(NetworkTransport networkTransport, ConsentConfig consentConfig) {
        // Each variant builds a new TimestampOwner, chains its RenderTask after the already
        // completed CompletedTask.instance, and returns the resulting slot; the variants differ
        // only in the RenderTask code (3, 5 or 7) and the DispatchRunnable mode (0, 1 or 2).
        switch (this.variant) {
            case 0: {
                TimestampOwner timestampOwner = new TimestampOwner(18);
                ResultSlot transformAsync = MediaBoxParser.transformAsync(CompletedTask.instance, new RenderTask(this, consentConfig, networkTransport, timestampOwner, 3), this.executor);
                // The DispatchRunnable gets the same TimestampOwner the RenderTask received, so
                // both work on one shared object, and it is added to the returned slot with the
                // same executor.
                transformAsync.addListener(new DispatchRunnable(timestampOwner, 0), this.executor);
                return transformAsync;
            }
            case 1: {
                TimestampOwner timestampOwner = new TimestampOwner(18);
                ResultSlot transformAsync = MediaBoxParser.transformAsync(CompletedTask.instance, new RenderTask(this, consentConfig, networkTransport, timestampOwner, 5), this.executor);
                transformAsync.addListener(new DispatchRunnable(timestampOwner, 1), this.executor);
                return transformAsync;
            }
            default: {
                TimestampOwner timestampOwner = new TimestampOwner(18);
                ResultSlot transformAsync = MediaBoxParser.transformAsync(CompletedTask.instance, new RenderTask(this, consentConfig, networkTransport, timestampOwner, 7), this.executor);
                transformAsync.addListener(new DispatchRunnable(timestampOwner, 2), this.executor);
                return transformAsync;
            }
        }
    }

    public AsyncTaskFactory(Context context, AdSdkVersion config, AdRequestInfo store, Executor executor, AdComponentModule source, ComponentHolder dispatcher, SyncedLevelState logger, EventBuffer listener) {
        this.variant = 1;
        this.context = context;
        this.store = store;
        this.source = source;
        this.executor = executor;
        this.config = config;
        this.dispatcher = dispatcher;
        this.logger = logger;
        this.enabled = ((Boolean) ConfigManager.instance.flagStore.getEntry(ConfigKeys.enabledFlag)).booleanValue();
        this.listener = listener;
    }

    public AsyncTaskFactory(Context context, AdSdkVersion config, AdRequestInfo store, Executor executor, AdRendererWiring source, ComponentHolder dispatcher, SyncedLevelState logger, EventBuffer listener) {
        this.variant = 2;
        this.context = context;
        this.store = store;
        this.source = source;
        this.executor = executor;
        this.config = config;
        this.dispatcher = dispatcher;
        this.logger = logger;
        this.enabled = ((Boolean) ConfigManager.instance.flagStore.getEntry(ConfigKeys.enabledFlag)).booleanValue();
        this.listener = listener;
    }
}

/*
 * Request handler that accepts only parameters carrying consent with a config, and handles them
 * asynchronously on the injected executor.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class RequestHandler4 implements RequestHandler2 {
    public final ComponentGraph config;
    public final Context context;
    public final ComponentHolder cache;
    public final Executor executor;
    public final AdConfig2 clock;
    public final Mapper logger;

    public RequestHandler4(ComponentGraph config,
                           Context context, Executor executor, ComponentHolder cache, AdConfig2 clock,
                           Mapper logger) {
        this.context = context;
        this.config = config;
        this.executor = executor;
        this.cache = cache;
        this.clock = clock;
        this.logger = logger;
    }

    @Override
    public final boolean canHandle(NetworkTransport transport, AdParams adParams) {
        // Returns false when either the consent or its config is null. The transport is not
        // consulted.
        ConsentInfo consentInfo = adParams.consent;
        return consentInfo != null && consentInfo.config != null;
    }

    @Override
    public final ListenableFuture handle(NetworkTransport transport, AdParams adParams) {
        // The HandleCallable captures this handler, the transport and the params.
        // IndexChecks.transformAsync receives it with ConfigChecks.INSTANCE and the executor, and
        // its future is returned.
        return IndexChecks.transformAsync(ConfigChecks.INSTANCE, new HandleCallable(this, transport, adParams, 2), executor);
    }
}

/*
 * Decides how a signal request is served once a SignalResult arrives: a failed result is enqueued
 * and reported, a matching cached result is reused, and otherwise a fresh fetch runs through the
 * loader's factory. The loader's pendingConverter is cleared on the failure and cache-hit paths
 * and set to the converter only after a fetch is started.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class SignalMapper implements RemoteCallable {

    public final DataUploader loader;
    public final Dispatcher2 fetcher;
    public final SignalRequest request;
    public final ServiceCallbackTask callback;
    public final RequestConverter converter;

    public SignalMapper(DataUploader rJMetadataLoader, Dispatcher2 dispatcher2Wrapper, SignalRequest signalRequest, ServiceCallbackTask taskCallbackWrapper,
                 RequestConverter archivedLoader) {
        this.loader = rJMetadataLoader;
        this.fetcher = dispatcher2Wrapper;
        this.request = signalRequest;
        this.callback = taskCallbackWrapper;
        this.converter = archivedLoader;
    }

    @Override
    public b60 call(final Object obj) {
        final DataUploader loader = this.loader;
        Dispatcher2 dispatcher2Wrapper = this.fetcher;
        final SignalRequest signalRequest = this.request;
        final ServiceCallbackTask taskCallbackWrapper = this.callback;
        final RequestConverter archivedLoader = this.converter;
        final SignalResult signalResult = (SignalResult) obj;
        // A null result skips the cache and fetches with the original dispatcher.
        if (signalResult != null) {
            // The rebuilt request keeps every field of the original except the options, which come
            // from the result.
            final SignalRequest updatedRequest = new SignalRequest(signalRequest.callback, signalRequest.dispatcher, signalRequest.adRequest, signalRequest.adUnit, (Executor2) signalRequest.executor, signalRequest.consent, signalResult.options);
            if (signalResult.failure != null) {
                loader.pendingConverter = null;
                ((SignalCache) loader.cache).enqueue(updatedRequest);
                return loader.notifyFailure(signalResult.failure, dispatcher2Wrapper);
            }
            final SignalCache cache = (SignalCache) loader.cache;
            CachedResultFuture cached;
            // Take a matching cached result unless the cache is closed
            synchronized (cache) {
                // State 2 is written under the cache lock together with the closed check and
                // lookup, so other threads locking the cache see them as one step.
                cache.state = 2;
                if (cache.isClosed()) {
                    cached = null;
                } else {
                    cached = ((SignalStore) cache.store).findMatching(updatedRequest);
                }
            }
            if (cached != null) {
                loader.pendingConverter = null;
                return MediaBoxParser.transformAsync(cached, new FailureHandler(loader, 21), (Executor) loader.executor);
            }
            ((SignalCache) loader.cache).enqueue(updatedRequest);
            // On a cache miss the request is queued and the fetch uses a new Dispatcher2 with code
            // 21, the result's app info and the old secondary value.
            dispatcher2Wrapper = new Dispatcher2(21, ((ValueHolder2) dispatcher2Wrapper.secondary), signalResult.appInfo, false);
        }
        final b60 a = ((CachingHandler) loader.factory).fetchWithState(dispatcher2Wrapper, taskCallbackWrapper, archivedLoader);
        loader.pendingConverter = archivedLoader;
        return a;
    }
}

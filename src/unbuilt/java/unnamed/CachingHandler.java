/*
 * Factory wrapper that remembers the cache entry most recently passed to fetchWithState and
 * returns it from create(). A request whose primary value is a non-null ParcelableAppInfo and that
 * comes with an entry is answered through that entry's builder. Every other request goes to the
 * wrapped BaseFactory.
 */
package unnamed;

public final class CachingHandler implements Factory {
    public final Factory delegate;
    public CacheEntry cachedValue;

    public CachingHandler(BaseFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public final synchronized Object create() {
        return this.cachedValue;
    }

    public final synchronized FutureResult fetchWithState(Dispatcher2 info, ServiceCallbackTask listener, CacheEntry existing) {
        // Stored before the branch, so create() reflects this call even when the delegate answers
        // it; a null entry clears it.
        this.cachedValue = existing;
        ParcelableAppInfo appInfo = (ParcelableAppInfo) info.primary;
        // A present primary value is served through the entry's builder when an entry is given,
        // and the delegate is not called.
        if (appInfo != null && existing != null) {
            ResultBuilder builder = existing.builder();
            FutureResult wrapped = builder.wrap(MediaBoxParser.wrapNullable(appInfo));
            return builder.execute(wrapped);
        }
        // The constructor accepts only a BaseFactory, so this cast holds.
        return ((BaseFactory) this.delegate).fetchWithState(info, listener, existing);
    }

    @Override
    public final FutureResult createRequest(Dispatcher2 info, ServiceCallbackTask listener) {
        // With no entry, every such request reaches the delegate and cachedValue is cleared.
        return this.fetchWithState(info, listener, null);
    }
}

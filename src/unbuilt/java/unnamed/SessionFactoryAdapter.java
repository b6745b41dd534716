/*
 * Adapts a lazily resolved holder into a Provider7 whose createSession fetches the AppStateManager
 * and returns its state callbacks.
 */
package unnamed;

public final class SessionFactoryAdapter implements Provider7 {
    public final Provider4 delegate;

    public SessionFactoryAdapter(LazyHolder2 lazyHolder) {
        this.delegate = lazyHolder;
    }

    @Override // unnamed.Provider7
    public final StateCallbacks createSession() {
        return ((AppStateManager) this.delegate.get()).getStateCallbacks();
    }
}

/*
 * Continuation that passes resumption, cancellation, context and unlock calls straight to a
 * wrapped Completer. Only makeSubCollectionInternal adds behaviour of its own: it wraps this
 * object and the lock in a ProviderInterceptor before delegating. When the delegate returns a
 * non-null token, it also stores pendingValue into the lock through OwnedLock.PENDING_UPDATER.
 */
package unnamed;

public final class ForwardingContinuation implements ResultContinuation2, RequestHandler {
    public final OwnedLock lock;
    public final Completer delegate;
    /**
     * The constructor sets this to null and nothing reassigns it. It is the value written into the
     * lock when a token is returned.
     */
    public final Object pendingValue;

    public ForwardingContinuation(OwnedLock lock, Completer delegate) {
        this.lock = lock;
        this.delegate = delegate;
        this.pendingValue = null;
    }

    @Override
    public void resumeWith(Object result) {
        delegate.resumeWith(result);
    }

    @Override
    public void callMakeScopeFromIsolate(Object result) {
        delegate.callMakeScopeFromIsolate(result);
    }

    @Override
    public boolean makeLazyInternal(Throwable cause) {
        return delegate.makeLazyInternal(cause);
    }

    @Override
    public JobContext getContext() {
        return delegate.context;
    }

    @Override
    public void unlock(QueueSegment segment, int index) {
        delegate.unlock(segment, index);
    }

    @Override
    public ResumeToken makeSubCollectionInternal(Object result, CancelHandler requestedContinue) {
        // The cast throws ClassCastException for a result that is not a PrefixType.
        PrefixType value = (PrefixType) result;
        OwnedLock lock = this.lock;
        ProviderInterceptor interceptor = new ProviderInterceptor(lock, this, 1);
        ResumeToken token = delegate.makeSubCollectionInternal(value, interceptor);
        // On a null token the lock is left unchanged and the null is returned as-is.
        if (token != null) {
            OwnedLock.PENDING_UPDATER.set(lock, pendingValue);
        }
        return token;
    }
}

/*
 * Wraps another RequestHandler2. canHandle passes straight through to it. handle takes the
 * delegate's future and hands it, the mapper and the default executor to
 * MediaBoxParser.invokeAsyncWithExecutor, returning the resulting future.
 */
package unnamed;

public final class SchedulingDelegateFilter implements RequestHandler2 {
    public final RequestHandler2 delegate;
    public final Mapper scheduler;

    public SchedulingDelegateFilter(RequestHandler2 backend, Mapper scheduler) {
        this.delegate = backend;
        this.scheduler = scheduler;
    }

    @Override // unnamed.RequestHandler2
    public final boolean canHandle(NetworkTransport transport, ConsentConfig config) {
        return this.delegate.canHandle(transport, config);
    }

    @Override // unnamed.RequestHandler2
    public final ListenableFuture handle(NetworkTransport transport, ConsentConfig config) {
        return MediaBoxParser.invokeAsyncWithExecutor(this.delegate.handle(transport, config), this.scheduler, AppExecutors.defaultExecutor);
    }
}

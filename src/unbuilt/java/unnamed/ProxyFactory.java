package unnamed;

/**
 * A result slot. Plain listenable futures are adapted through wrap.
 */
public abstract class ProxyFactory extends ResultSlot {
    /**
     * Returns {@code future} itself if it already is a {@link ProxyFactory}, else a wrapper around it.
     */
    public static ProxyFactory wrap(ListenableFuture future) {
        return future instanceof ProxyFactory
                ? (ProxyFactory) future
                : new ListenableFutureWrapper(future);
    }
}

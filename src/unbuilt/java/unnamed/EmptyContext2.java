/*
 * Singleton coroutine context element that is its own key, so getKey returns this. get and
 * minusKey delegate to Checks helpers with this element, and fold hands the accumulator and this
 * element to the operation once.
 */
package unnamed;

public final class EmptyContext2
implements ContextElement, ContextKey {
    public static final EmptyContext2 INSTANCE = new EmptyContext2();

    @Override
    public final Object fold(Object object, PairMapper operation) {
        return operation.combine(object, this);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        // A null context fails the argument check before the two contexts are combined.
        ArgChecks.checkNotNull(coroutineContext, "context");
        return CompareUtils.combineContexts(this, coroutineContext);
    }

    @Override
    public final ContextElement get(ContextKey k) {
        return Checks.findElement(this, k);
    }

    @Override
    public final ContextKey getKey() {
        return this;
    }

    @Override
    public final CoroutineContext minusKey(ContextKey k) {
        return Checks.removeElement(this, k);
    }
}

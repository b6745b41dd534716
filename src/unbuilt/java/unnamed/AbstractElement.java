/*
 * Base for a context element that carries its own key. Folding applies the operation once to this
 * element, while lookup, key removal and adding another context are handed to shared helpers.
 */
package unnamed;

public abstract class AbstractElement implements ContextElement {

    public final ContextKey key;

    public AbstractElement(ContextKey key) {
        this.key = key;
    }

    @Override
    public final ContextKey getKey() {
        return this.key;
    }

    @Override
    public final Object fold(Object initial, PairMapper operation) {
        // A single element is the whole context, so folding is one combine step starting from
        // initial.
        return operation.combine(initial, this);
    }

    @Override
    public ContextElement get(ContextKey key) {
        return Checks.getElement(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        ArgChecks.checkNotNull(coroutineContext, "context");
        return CompareUtils.addContexts(this, coroutineContext);
    }

    @Override
    public CoroutineContext minusKey(ContextKey key) {
        return Checks.minusKey(this, key);
    }

}

/*
 * A context element that keeps a base key and resolves elements by passing them through keyFilter.
 * If the base key is itself a KeyedCoroutineContext, that instance's own base is kept instead.
 */
package unnamed;

public final class KeyedCoroutineContext implements ContextElement {
    public final ContextElement baseContext;
    public final CancelHandler keyFilter;

    public KeyedCoroutineContext() {
        ContextElement coroutineContext = BaseKeys.KEY;
        ElementCast filter = ElementCast.INSTANCE;
        Checks.requireNonNull(coroutineContext, "baseKey");
        keyFilter = filter;
        baseContext = coroutineContext instanceof KeyedCoroutineContext ?
                ((KeyedCoroutineContext) coroutineContext).baseContext : coroutineContext;
    }

    public final ContextValue getElement(ContextValue element) {
        // A null element fails the check before keyFilter sees it.
        Checks.requireNonNull(element, "element");

        return (ContextValue) keyFilter.apply(element);
    }

}

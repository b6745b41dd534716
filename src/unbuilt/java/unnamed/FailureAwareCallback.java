/*
 * On failure, hands the throwable to the registry's StreamContext. On success, it stores the
 * config as registry state, builds a Dispatcher over it, then signals the context ready.
 */
package unnamed;

public final class FailureAwareCallback extends CompareUtils {
    public final CallbackRegistry registry;

    public FailureAwareCallback (CallbackRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void onFailure (Throwable throwable) {
        ((StreamContext) this.registry.items).handleError(throwable);
    }

    @Override
    public final void onSuccess (ConfigHolder5 configHolder5) {
        this.registry.state = configHolder5;
        // Must follow the state assignment, because the Dispatcher reads the config back from
        // registry.state.
        this.registry.handler = new Dispatcher((ConfigHolder5) this.registry.state, new UndoStack(21, false), ((StreamContext) this.registry.items).executor);
        ((StreamContext) this.registry.items).onReady();
    }
}

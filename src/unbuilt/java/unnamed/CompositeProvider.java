/*
 * Builds a new EventListenerAdapter on each get call, from a StateStore taken from the first
 * provider and a HandlerClock that pairs a handler and a clock made by the second provider's
 * factories.
 */
package unnamed;

public final class CompositeProvider implements Provider4 {
    public final Provider2 firstProvider;
    public final Provider2 secondProvider;

    public CompositeProvider(Provider2 firstProvider, Provider2 secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override // unnamed.Provider4
    public final Object get() {
        StateStore stateStore = (StateStore) this.firstProvider.get();
        // The second provider must be a TupleHolder2, or this cast throws; its two factories are
        // read directly rather than through get.
        TupleHolder2 tupleHolder2 = (TupleHolder2) this.secondProvider;
        MultiHandler handler = ((ContextTaskFactory) tupleHolder2.contextFactory).get();
        Clock2 clock = ((SessionFactoryAdapter) tupleHolder2.sessionFactory).createSession();
        return new EventListenerAdapter(stateStore, new HandlerClock(handler, clock));
    }
}

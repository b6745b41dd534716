/*
 * Holder of state, items and handler with two setups: either a listener-registered empty list, or
 * a stream context stored as items with state and handler left null.
 */
package unnamed;

import java.util.ArrayList;

public final class CallbackRegistry {
    public volatile Object state;
    public final Object items;
    public volatile Object handler;

    public CallbackRegistry(ListenerSource source) {
        EmptyState emptyState = new EmptyState();
        LauncherHandler launcherHandler = new LauncherHandler(23);
        this.state = emptyState;
        this.items = new ArrayList();
        this.handler = launcherHandler;
        source.addListener(new RegistryListener(this));
    }

    public CallbackRegistry(StreamContext streamContext) {
        this.items = streamContext;
    }
}

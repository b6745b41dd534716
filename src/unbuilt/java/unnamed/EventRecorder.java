/*
 * Records a fixed event built from a snapshot of configuration properties when event logging is
 * enabled.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class EventRecorder {
    public final Expr config;
    public final HashMap properties;
    public final Executor executor;

    public EventRecorder(Expr config, Executor2 executor) {
        this.config = config;
        config.getClass();
        // The properties are copied once here, so later changes to config.log are not seen by
        // events.
        this.properties = new HashMap<>(config.log);
        this.executor = executor;
    }

    public final void recordEvent() {
        // Nothing is built or dispatched while the logEventsEnabled setting is false.
        if (!(Boolean) ConfigManager.instance.store.get(ConfigKeys.logEventsEnabled)) {
            return;
        }
        MultiHandler event = this.buildEvent();
        event.putValue("action", "pecr");
        event.dispatch();
    }

    public final MultiHandler buildEvent() {
        MultiHandler event = new MultiHandler(this);
        ((ConcurrentHashMap) event.params).putAll(properties);
        return event;
    }
}

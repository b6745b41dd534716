/*
 * Binds a fixed Integer argument to a listener, so each dispatch calls listener.handle with that
 * argument, the event and its payload.
 */
package unnamed;

public final class EventForwarder implements EventCallback {
    public final EventReceiver listener;
    public final Object argument;

    public EventForwarder(EventReceiver eventListener, Integer argument) {
        this.listener = eventListener;
        this.argument = argument;
    }

    @Override
    public final void dispatch(EventInfo event, EventData payload) {
        this.listener.handle((Integer) this.argument, event, payload);
    }
}

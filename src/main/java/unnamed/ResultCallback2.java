package unnamed;

/**
 * Receives events.
 */
public interface ResultCallback2 {
    /**
     * Responds to the given event.
     *
     * @param event The event to respond to.
     */
    void onEvent(Object event);
}

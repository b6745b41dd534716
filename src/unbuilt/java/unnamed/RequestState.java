/*
 * Pairs the items list taken from a ConsentConfig with a TaskDispatcher, plus a done flag that
 * starts false.
 */
package unnamed;

import java.util.List;

public final class RequestState {
    public boolean done;
    public final List items;
    public final TaskDispatcher listener;

    public RequestState(ConsentConfig config, TaskDispatcher listener2) {
        this.items = config.items;
        this.listener = listener2;
    }
}

/*
 * Dispatches an AdCallback to every listener by wrapping it in a CallbackOwner passed to
 * forEachListener().
 */
package unnamed;

import java.util.Set;

public final class ListenerCollection extends BoundsCalculator implements MessageListener {
    public ListenerCollection(Set listeners) {
        super(listeners);
    }

    @Override
    public final void accept(AdCallback callback) {
        this.forEachListener(new CallbackOwner(callback, 26));
    }
}

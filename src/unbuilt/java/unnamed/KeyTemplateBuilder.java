/*
 * Adapts connection callbacks to the dispatch method inherited from BoundsCalculator. Each event
 * is wrapped in an object, or mapped to a shared state constant, and passed on in the order the
 * callbacks arrive.
 */
package unnamed;

import java.util.Set;

public final class KeyTemplateBuilder extends BoundsCalculator implements ConnectionListener {
    /**
     * The set is passed to the superclass unchanged.
     */
    public KeyTemplateBuilder(Set set) {
        super(set);
    }

    @Override // unnamed.ConnectionListener
    public final void onOpen() {
        // Open and close dispatch shared AdState constants instead of allocating new objects.
        dispatch(AdState.OPENED);
    }

    @Override // unnamed.ConnectionListener
    public final void onText(String piPreference) {
        dispatch(new OutputVariant(piPreference, 4));
    }

    @Override // unnamed.ConnectionListener
    public final void onClose() {
        dispatch(AdState.CLOSED);
    }

    @Override // unnamed.ConnectionListener
    public final void onHeader(String name, String value) {
        // The header name and value travel together in one dispatched object, so a listener
        // receives both at once.
        dispatch(new MixedTaskHandler(name, 16, value));
    }

    @Override // unnamed.ConnectionListener
    public final void onError(String exception) {
        dispatch(new HashType(exception, 4));
    }

    @Override // unnamed.ConnectionListener
    public final void onRedirect(String url) {
        dispatch(new PriorityMarker(13, (byte) 0));
    }
}

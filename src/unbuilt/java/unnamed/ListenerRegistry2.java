/*
 * Holds a RegistryListener and two raw HashSets that start empty. This class neither adds to nor
 * reads them.
 */
package unnamed;

import java.util.HashSet;

public final class ListenerRegistry2 {
    public final HashSet pendingSignals = new HashSet();
    public final HashSet pendingRequests = new HashSet();
    public final RegistryListener listener;

    public ListenerRegistry2(RegistryListener listener) {
        this.listener = listener;
    }
}

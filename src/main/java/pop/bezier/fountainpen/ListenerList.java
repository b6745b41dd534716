package pop.bezier.fountainpen;

import java.util.ArrayList;
import java.util.List;

public class ListenerList<L> {
    private List<L> listenerList = new ArrayList<L>();

    public interface FireHandler<L> {
        void fireEvent(L listener);
    }

    public void add(L listener) {
        listenerList.add(listener);
    }

    public void remove(L listener) {
        listenerList.remove(listener);
    }

    /**
     * Iterates over a copy, so a listener may add or remove listeners while it is called.
     */
    public void fireEvent(FireHandler<L> fireHandler) {
        List<L> copy = new ArrayList<L>(listenerList);
        for (L l : copy) {
            fireHandler.fireEvent(l);
        }
    }
}

/*
 * Callback pair that receives a list when loaded and when updated.
 */
package unnamed;

import java.util.List;

public interface ListCallback {
    void onListLoaded(List items);
    void onListUpdated(List items);
}

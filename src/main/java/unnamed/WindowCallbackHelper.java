/*
 * Static pass-throughs that hand an action-mode start or a search request to a Window.Callback and
 * return its answer unchanged.
 */
package unnamed;

import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.Window;

public abstract class WindowCallbackHelper {
    public static ActionMode startActionMode(Window.Callback callback, ActionMode.Callback cb, int type) {
        return callback.onWindowStartingActionMode(cb, type);
    }

    public static boolean requestSearch(Window.Callback callback, SearchEvent se) {
        return callback.onSearchRequested(se);
    }
}

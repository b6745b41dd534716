/*
 * Searches a view tree depth-first for a view carrying unhandled-key listeners. It descends only
 * into views recorded in trackedViews.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.WeakHashMap;

import pop.bubble.bezier.R;

public final class UnhandledKeyFinder {
    public static final ArrayList sharedListeners = new ArrayList();

    public WeakHashMap trackedViews = null;
    public SparseArray tagStore = null;
    public WeakReference rootRef = null;

    /**
     * A null map, or a view missing from it, ends the search on that branch with null. Children
     * are visited from last to first, so the topmost-drawn child is tried before its siblings and
     * before the parent.
     */
    public final View findUnhandledKeyTarget(View view) {
        WeakHashMap weakHashMap = this.trackedViews;
        if (weakHashMap != null && weakHashMap.containsKey(view)) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i2 = viewGroup.getChildCount() - 1; i2 >= 0; i2--) {
                    View findUnhandledKeyTarget = findUnhandledKeyTarget(viewGroup.getChildAt(i2));
                    if (findUnhandledKeyTarget != null) {
                        return findUnhandledKeyTarget;
                    }
                }
            }
            // Listeners are kept in a list stored under a view tag and are read from the end of
            // the list.
            ArrayList arrayList = (ArrayList) view.getTag(R.id.tag_unhandled_key_listeners);
            if (arrayList != null) {
                for (int i3 = arrayList.size() - 1; i3 >= 0; i3--) {
                    ErrorHandler2.raise(arrayList.get(i3));
                    throw null;
                }
            }
        }
        return null;
    }
}

/*
 * Callbacks that attach, detach and refresh an Android Context.
 */
package unnamed;

import android.content.Context;

public interface ContextListener {
    void attachContext(Context context);

    void detachContext(Context context);

    void refreshContext(Context context);
}

/*
 * Exposes a Context plus four other collaborators through getters, for code that needs them
 * together.
 */
package unnamed;

import android.content.Context;

public interface ContextHolder2 {

    Context getContext();

    Logger3 getStorage();

    ClientRequest getDocument();

    WebViewBridge getPreferences();

    EmptyHolder getRenderer();
}

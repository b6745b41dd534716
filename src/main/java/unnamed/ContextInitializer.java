/*
 * Delivers the stored Context to each listener passed to onEvent by casting it to ContextListener
 * and calling refreshContext.
 */
package unnamed;

import android.content.Context;

public final class ContextInitializer implements ResultCallback2 {
    public final Context context;

    public ContextInitializer(Context context) {
        this.context = context;
    }

    @Override
    public void onEvent(Object listener) {
        ((ContextListener) listener).refreshContext(this.context);
    }
}

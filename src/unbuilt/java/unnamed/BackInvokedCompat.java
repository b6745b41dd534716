/*
 * Static helpers that fetch an activity's OnBackInvokedDispatcher and register or unregister a
 * BackCallback on it through a BackCallbackAdapter.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackInvokedCompat {
    public static OnBackInvokedDispatcher getDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback registerCallback(Object dispatcher, BackCallback callback) {
        BackCallbackAdapter callbackAdapter = new BackCallbackAdapter(
                Objects.requireNonNull(callback), 0);
        BackInvokedApi.register((OnBackInvokedDispatcher) dispatcher, callbackAdapter);
        // Keep this returned adapter and pass it to unregisterCallback, because the dispatcher
        // holds the adapter rather than the original callback.
        return callbackAdapter;
    }

    public static void unregisterCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}

/*
 * Static wrappers around the platform back-invocation API: build a callback from a Runnable, find
 * a view's dispatcher, then register or unregister the callback on that dispatcher.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackInvokeCompat {
    /**
     * A null Runnable is rejected here, at creation, rather than when back is invoked.
     */
    public static OnBackInvokedCallback createCallback(Runnable onBackInvokedCallback) {
        Objects.requireNonNull(onBackInvokedCallback);
        return new BackCallbackAdapter(onBackInvokedCallback, 1);
    }

    /**
     * The dispatcher may be null while the view is not attached to a window.
     */
    public static OnBackInvokedDispatcher findDispatcher(View view) {
        return view.findOnBackInvokedDispatcher();
    }

    /**
     * Both parameters are typed Object and cast here. Registration uses the fixed priority
     * 1000000, and the same callback object must later be passed to unregisterCallback.
     */
    public static void registerCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback) callback);
    }

    public static void unregisterCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}

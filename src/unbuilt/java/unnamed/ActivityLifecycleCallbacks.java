/*
 * Passes activity lifecycle events to the LifecycleTarget held by the callbacks object.
 * Post-resume is forwarded directly, while post-start counts starts and raises ON_START at most
 * once per pending request.
 */
package unnamed;

import android.app.Activity;

public final class ActivityLifecycleCallbacks extends ActivityLifecycleBase {

    final ActivityCallbacks callbacks;

    public ActivityLifecycleCallbacks(ActivityCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        LifecycleTarget manager = callbacks.target;
        manager.dispatchResumed();
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        LifecycleTarget manager = callbacks.target;
        manager.startCount++;
        // Only the first start raises ON_START, and clearing pendingStart stops a later count of 1
        // from repeating it.
        if (manager.startCount == 1 && manager.pendingStart) {
            manager.lifecycle.handleLifecycleEvent(LifecycleEvent.ON_START);
            manager.pendingStart = false;
        }
    }
}

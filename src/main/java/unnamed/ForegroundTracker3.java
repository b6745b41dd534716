/*
 * Tracks whether the app process is in the foreground by listening to activity lifecycle
 * callbacks, and only the start and stop callbacks do any work. onActivityStarted marks the app
 * foreground, and onActivityStopped asks ActivityManager for the process importance to decide
 * whether it still is. The isForeground flag is always updated, but onForegroundChanged and the
 * listener are told only while trackingEnabled is true and only when the flag actually flips.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class ForegroundTracker3 implements Application.ActivityLifecycleCallbacks {
    public boolean trackingEnabled;
    public EnabledListener listener;
    public boolean isForeground;

    public void onForegroundChanged(boolean isForeground) {}

    /**
     * Hook checked on each activity stop; returning true keeps the app counted as foreground even
     * when the process importance says otherwise.
     */
    public boolean isForegroundOverride() {
        return false;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {}
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {}
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {}
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        // Only a background-to-foreground transition does anything, so a second activity starting
        // while one is already visible fires no callbacks.
        if (!this.isForeground) {
            this.isForeground = true;
            if (this.trackingEnabled) {
                onForegroundChanged(true);
                EnabledListener listager = this.listener;
                if (listager != null) {
                    listager.onEnabledChanged(true);
                }
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        boolean modifiedState;
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        // 100 is ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND, so stopping one
        // activity while another of this process is still in front leaves the state foreground.
        if (info.importance == 100 || isForegroundOverride()) {
            modifiedState = true;
        } else {
            modifiedState = false;
        }
        if (this.isForeground != modifiedState) {
            // The flag changes even while tracking is disabled, so turning tracking on later does
            // not replay a transition that already happened.
            this.isForeground = modifiedState;
            if (this.trackingEnabled) {
                onForegroundChanged(modifiedState);
                EnabledListener listager = this.listener;
                if (listager != null) {
                    listager.onEnabledChanged(modifiedState);
                }
            }
        }
    }
}

/*
 * Marks the given activity so it is shown on top of the lock screen.
 */
package unnamed;

import android.app.Activity;

public abstract class ActivityWindowHelper {
    public static void showWhenLocked(Activity activity) {
        activity.setShowWhenLocked(true);
    }
}

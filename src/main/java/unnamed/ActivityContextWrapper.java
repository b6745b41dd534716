/*
 * Wraps the application context and, whenever hostActivity is set, sends system-service lookups
 * and activity launches through that activity instead. When no activity is set, it falls back to
 * the application context.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;

public final class ActivityContextWrapper extends ContextWrapper {
    public Activity hostActivity;

    public ActivityContextWrapper(Application app) {
        super(app);
    }

    @Override
    public final Object getSystemService(String name) {
        Activity a = hostActivity;
        return a != null ? a.getSystemService(name) : super.getSystemService(name);
    }

    @Override
    public final void startActivity(Intent intent) {
        Activity a = hostActivity;
        if (a != null) {
            a.startActivity(intent);
        } else {
            // An activity started from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, and
            // setFlags replaces any flags the intent already carried.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            super.startActivity(intent);
        }
    }
}

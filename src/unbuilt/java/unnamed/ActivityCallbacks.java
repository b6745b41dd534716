/*
 * Lifecycle callbacks that drive counters and flags on one shared LifecycleTarget. A pause that
 * brings the resumed count to zero schedules the target's delayed pause runnable. A stop that
 * brings the started count to zero, after that pause has run, sends ON_STOP to the registry and
 * marks the target stopped. Pre-create registers per-activity callbacks. Below API 29, creation
 * instead points the report fragment's listener at the target.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

public final class ActivityCallbacks extends ActivityLifecycleBase {

    final LifecycleTarget target;

    public ActivityCallbacks(LifecycleTarget activityLifecycleTarget) {

        this.target = activityLifecycleTarget;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

        // onActivityPreCreated is only delivered from API 29, so older versions hook the report
        // fragment, which must already be added under this tag.
        if (Build.VERSION.SDK_INT < 29) {
            int i = LifecycleReportFragment.initFlag;
            LifecycleReportFragment reportFragment = (LifecycleReportFragment) activity.getFragmentManager().findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
            reportFragment.listener = target.reportListener;
        }

    }
    @Override
    public void onActivityPaused(Activity activity) {
        LifecycleTarget lifecycleEventDispatcher = target;
        // With two activities resumed the count goes 2 to 1 and nothing is posted. The second
        // pause hits 0 and posts the runnable after 700 ms.
        if (--lifecycleEventDispatcher.resumedCount == 0) {
            lifecycleEventDispatcher.handler.postDelayed(lifecycleEventDispatcher.delayedPauseRunnable, 700L);
        }
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
        activity.registerActivityLifecycleCallbacks(new ActivityStateCallbacks(this));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        LifecycleTarget lifecycleEventDispatcher = target;
        // ON_STOP fires only if the delayed pause has already set paused. Otherwise a zero started
        // count leaves the lifecycle unchanged here.
        if (--lifecycleEventDispatcher.startedCount == 0 && lifecycleEventDispatcher.paused) {
            lifecycleEventDispatcher.lifecycleRegistry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
            lifecycleEventDispatcher.stopped = true;
        }
    }
}

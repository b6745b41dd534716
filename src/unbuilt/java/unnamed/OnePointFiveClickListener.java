/*
 * Logs a one-time follow-up click on a view it holds weakly, then detaches itself from that view.
 * If a click id and start time were both set, it reports how many milliseconds passed since that
 * time through EventLogger.logEvent.
 */
package unnamed;

import android.view.View;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class OnePointFiveClickListener implements View.OnClickListener {
    public final EventLogger analytics;
    public Long clickTimeMillis;
    public String clickId;
    public final EmptyHolder settings;
    public Payload dataCollector;
    public UnconfirmedClickListenerProxy backend;
    public WeakReference viewRef;

    public OnePointFiveClickListener(EventLogger analytics, EmptyHolder settings) {
        this.analytics = analytics;
        this.settings = settings;
    }

    @Override
    public final void onClick(View view) {
        Reference weakReference = this.viewRef;
        // Only a click on the exact view held in viewRef counts; a cleared reference or a
        // different view leaves all state untouched.
        if (weakReference != null && weakReference.get() == view) {
            if (this.clickId != null && this.clickTimeMillis != null) {
                HashMap hashMap = new HashMap();
                String str = this.clickId;
                hashMap.put("", str);
                this.settings.getClass();
                // Elapsed time since clickTimeMillis; for example, a stored 1000 and a current
                // time of 1750 give "750".
                Long timeIntervalLong = Long.valueOf(System.currentTimeMillis() - this.clickTimeMillis.longValue());
                String timeIntervalString = String.valueOf(timeIntervalLong);
                hashMap.put("time_interval", timeIntervalString);
                hashMap.put("messageType", "onePointFiveClick");
                this.analytics.logEvent(hashMap);
            }
            // Cleared even when nothing was logged, so a stale id or time is never reported later.
            this.clickId = null;
            this.clickTimeMillis = null;
            Reference weakReference2 = this.viewRef;
            if (weakReference2 != null) {
                View view2 = (View) weakReference2.get();
                if (view2 != null) {
                    // Making the view non-clickable and removing this listener means each armed
                    // view reports at most once.
                    view2.setClickable(false);
                    view2.setOnClickListener(null);
                    this.viewRef = null;
                }
            }
        }
    }
}

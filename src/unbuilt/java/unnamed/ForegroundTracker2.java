/*
 * Provides a single shared foreground tracker that decides the foreground state from registered
 * views and reports changes to registered sessions by calling a script.
 */
package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.Iterator;

public final class ForegroundTracker2 extends ForegroundTracker3 {
    public static final ForegroundTracker2 INSTANCE = new ForegroundTracker2();

    @Override // unnamed.ForegroundTracker3
    public final boolean isForegroundOverride() {
        // Returns true as soon as any registered view still exists and has window focus; requests
        // whose view reference has been cleared are skipped.
        Iterator it = Collections.unmodifiableCollection(ForegroundRegistry.requests.viewRequests).iterator();
        while (it.hasNext()) {
            View view = (View) ((MessageRequest) it.next()).viewRef.get();
            if (view != null && view.hasWindowFocus()) {
                return true;
            }
        }
        return false;
    }

    @Override // unnamed.ForegroundTracker3
    public final void onForegroundChanged(boolean state) {
        Iterator it = Collections.unmodifiableCollection(ForegroundRegistry.requests.sessionRequests).iterator();
        while (it.hasNext()) {
            ViewSession session = ((MessageRequest) it.next()).session;
            if (session.viewRef.get() != null) {
                // Each session whose view still exists gets setState with "foregrounded" or
                // "backgrounded"; sessions whose view is gone are skipped without being removed.
                String stateName = !state ? "backgrounded" : "foregrounded";
                BaseService.callScript(session.getView(), "setState", stateName);
            }
        }
    }
}

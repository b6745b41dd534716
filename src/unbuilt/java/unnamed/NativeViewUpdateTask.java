/*
 * Runs as a serial background task that turns a JSON view hierarchy into text, then pushes it to
 * the web sessions whose view id is in targetIds and that started no later than timestamp. Mode 0
 * always serializes, sets each matching session to state 3, and skips sessions already at 3. Other
 * modes produce null when the JSON equals the evaluator's last one, and otherwise send to every
 * matching session while setting state 2. Either path ends by calling the superclass scheduleNext.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

// Sends a native view hierarchy as JSON to the tracked sessions
public final class NativeViewUpdateTask extends SerialTask {
    public final JSONObject json;
    public final long timestamp;
    public final int mode;
    public final HashSet targetIds;

    public NativeViewUpdateTask(Evaluator evaluator, HashSet ids, JSONObject json, long timestamp, int mode) {
        super(evaluator);
        this.mode = mode;
        // The ids are copied, so later changes to the caller's set do not change which views are
        // targeted.
        this.targetIds = new HashSet(ids);
        this.json = json;
        this.timestamp = timestamp;
    }

    // Serializes the JSON; in the default mode returns null when it equals the last one sent
    @Override
    public final Object doInBackground(Object[] unused) {
        switch (this.mode) {
            case 0:
                return this.json.toString();
            default:
                Evaluator evaluator = this.sink;
                // lastJson lives on the shared evaluator and changes only when the new JSON
                // differs, so repeating the same hierarchy yields null.
                JSONObject previousJson = (JSONObject) evaluator.lastJson;
                JSONObject json = this.json;
                String serialized;
                if (JsonComparator.areEqual(json, previousJson)) {
                    serialized = null;
                } else {
                    evaluator.lastJson = json;
                    serialized = json.toString();
                }
                return serialized;
        }
    }

    public void updateViews(String str) {
        Iterator it;
        ViewTracker viewTracker = ViewTracker.instance;
        if (viewTracker != null) {
            for (it = Collections.unmodifiableCollection(viewTracker.views).iterator(); it.hasNext(); ) {
                MessageRequest request = (MessageRequest) it.next();
                if (this.targetIds.contains(request.viewId)) {
                    BaseWebSession baseWebSession = request.session;
                    // Sessions started after this snapshot was taken are skipped, so an older
                    // hierarchy never reaches a newer session.
                    if (this.timestamp >= baseWebSession.startTime) {
                        // A session marked 3 by an earlier mode-0 task is not sent the hierarchy
                        // again until its state changes elsewhere.
                        if (baseWebSession.state != 3) {
                            baseWebSession.state = 3;
                            BaseService.send(baseWebSession.getConnection(), "setNativeViewHierarchy", str);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void scheduleNext(String str) {
        switch (this.mode) {
            case 0:
                updateViews(str);
                super.scheduleNext(str);
                return;
            default:
                // A null or empty string, which doInBackground returns for an unchanged hierarchy,
                // sends nothing, but the chain still continues below.
                if (!TextUtils.isEmpty(str)) {
                    ViewTracker viewTracker = ViewTracker.instance;
                    if (viewTracker != null) {
                        Iterator it;
                        for (it = Collections.unmodifiableCollection(viewTracker.views).iterator(); it.hasNext(); ) {
                            MessageRequest request = (MessageRequest) it.next();
                            if (this.targetIds.contains(request.viewId)) {
                                BaseWebSession baseWebSession = request.session;
                                if (this.timestamp >= baseWebSession.startTime) {
                                    baseWebSession.state = 2;
                                    BaseService.send(baseWebSession.getConnection(), "setNativeViewHierarchy", str);
                                }
                            }
                        }
                    }
                }
                super.scheduleNext(str);
                return;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        String resultStr = (String) result;
        switch (this.mode) {
            case 0:
                updateViews(resultStr);
                super.scheduleNext(resultStr);
                return;
            default:
                // Non-zero modes go through the overridden scheduleNext, which does the sends and
                // then calls the superclass.
                scheduleNext(resultStr);
        }
    }
}

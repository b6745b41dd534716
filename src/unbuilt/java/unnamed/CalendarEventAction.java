/*
 * Reads the createCalendarEvent parameters from a string map into final fields, once, in the
 * constructor. Text values pass through getParam, so they are never null. start_ticks and
 * end_ticks are parsed as longs.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Map;

public final class CalendarEventAction extends MultiHandler {
    public final Map params;
    public final Activity activity;
    public final String description;
    public final String summary;
    public final long startTicks;
    public final long endTicks;
    public final String location;

    public CalendarEventAction(WebViewHost webViewHost, Map map) {
        super(webViewHost, 5, "createCalendarEvent");
        this.params = map;
        this.activity = webViewHost.getActivity();
        this.description = getParam("description");
        this.summary = getParam("summary");
        String str = (String) map.get("start_ticks");
        // -1 marks a tick value that is missing or not a number. For example, no key and "abc"
        // both leave -1.
        long j = -1;
        long start = -1L;
        if (str != null) {
            try {
                start = Long.parseLong(str);
            } catch (NumberFormatException unused) {
            }
        }
        this.startTicks = start;
        // end_ticks follows the same rule as start_ticks: null or unparsable gives -1.
        String str2 = (String) this.params.get("end_ticks");
        if (str2 != null) {
            try {
                j = Long.parseLong(str2);
            } catch (NumberFormatException unused) {
            }
        }
        this.endTicks = j;
        this.location = getParam("location");
    }

    /**
     * Gives "" when the key is absent or maps to null or an empty string, and otherwise gives the
     * stored string.
     */
    public final String getParam(String str) {
        Map map = this.params;
        return TextUtils.isEmpty((CharSequence) map.get(str)) ? "" : (String) this.params.get(str);
    }
}

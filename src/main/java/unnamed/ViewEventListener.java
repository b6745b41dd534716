/*
 * Declares callbacks for observing views: measure and touch events, views being attached, and
 * stack traces, plus lookups that return a view path, screen, element and app name from context,
 * view and activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public interface ViewEventListener {

    void onMeasure(int width, int height, int mode);
    String getViewPath(Context context, View view, Activity activity);
    String getScreenName(Context context, String activityName, View view);
    String getElementName(Context context, String activityName, View view, Activity activity);
    String getAppName(Context context);
    void onTouchEvent(MotionEvent motionEvent);
    void onViewAttached(View view);
    void reportStackTrace(StackTraceElement[] stackTraceElementArr);
}

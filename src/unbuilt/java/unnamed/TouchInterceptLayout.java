/*
 * RelativeLayout that passes each touch event it sees during interception to a TouchTracker,
 * unless disabled is set. The tracker is built in the constructor with the given label, category
 * and source. The layout never intercepts, so children still receive events as usual.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public final class TouchInterceptLayout extends RelativeLayout {
   public final TouchTracker tracker;
   /**
    * When true, events are no longer recorded; interception itself is unchanged.
    */
   public boolean disabled;

   public TouchInterceptLayout(Context context, String label, String category, String source) {
      super(context);
      TouchTracker touchTracker = new TouchTracker(context);
      touchTracker.label = label;
      this.tracker = touchTracker;
      this.tracker.category = category;
      this.tracker.source = source;
   }

   @Override
   public final boolean onInterceptTouchEvent(MotionEvent event) {
      if(!this.disabled) {
         this.tracker.record(event);
      }

      return false;
   }
}

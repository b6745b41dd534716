/*
 * Wraps a view in a FrameLayout so it can receive Callback3 events, translating onStarted into an
 * expand and onFinished into a collapse of that view.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class CollapsibleActionViewWrapper extends FrameLayout implements Callback3 {
   public final CollapsibleActionView actionView;

   public CollapsibleActionViewWrapper(View view) {
      super(view.getContext());
      // The view must implement CollapsibleActionView, or this cast throws ClassCastException.
      this.actionView = (CollapsibleActionView)view;
      this.addView(view);
   }

   @Override
   public final void onFinished() {
      this.actionView.onActionViewCollapsed();
   }

   @Override
   public final void onStarted() {
      this.actionView.onActionViewExpanded();
   }
}

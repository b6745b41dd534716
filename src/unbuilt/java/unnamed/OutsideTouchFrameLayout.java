/*
 * Content frame that passes key events to a BackCallback before normal dispatch. When a touch
 * begins outside its own bounds plus a small margin, it asks that callback to close the panel.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class OutsideTouchFrameLayout extends ContentFrameLayout {
   public final BackCallback delegate;

   public OutsideTouchFrameLayout(BackCallback delegate, ThemedContextWrapper context) {
      super(context, null);
      this.delegate = delegate;
   }

   @Override
   public final boolean dispatchKeyEvent(KeyEvent event) {
      // The delegate gets each key event first, and normal dispatch runs only if the delegate
      // returns false.
      return this.delegate.handleKeyEvent(event) || super.dispatchKeyEvent(event);
   }

   @Override
   public final boolean onInterceptTouchEvent(MotionEvent event) {
      // Action 0 is MotionEvent.ACTION_DOWN, so only the start of a gesture is checked.
      if (event.getAction() == 0) {
         int x = (int) event.getX();
         int y = (int) event.getY();
         // a touch down outside the bounds closes the panel
         if (x < -5 || y < -5 || x > this.getWidth() + 5 || y > this.getHeight() + 5) {
            BackCallback delegate = this.delegate;
            // Closes the panel state the delegate returns for 0, and returning true consumes the
            // down event so that children do not receive it.
            delegate.closePanel(delegate.getPanelState(0), true);
            return true;
         }
      }

      return super.onInterceptTouchEvent(event);
   }

   @Override
   public final void setBackgroundResource(int resId) {
      // Gets the drawable through GeneralUtils using the view's context, then sets it directly.
      this.setBackgroundDrawable(GeneralUtils.getDrawable(this.getContext(), resId));
   }
}

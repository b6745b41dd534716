/*
 * Forwards each dismissal of a PopupWindow to onPopupDismissed of the PopupMenuHelper given at
 * construction.
 */
package unnamed;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
   public final PopupMenuHelper helper;

   public PopupDismissListener(PopupMenuHelper helper) {
      this.helper = helper;
   }

   @Override
   public final void onDismiss() {
      this.helper.onPopupDismissed();
   }
}

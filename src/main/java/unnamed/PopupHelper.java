/*
 * Static pass-through that shows a PopupWindow below an anchor view with x and y offsets and a
 * gravity.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupHelper {
    public static void showAsDropDown(PopupWindow popupWindow, View view, int xOff, int yOff, int gravity) {
        popupWindow.showAsDropDown(view, xOff, yOff, gravity);
    }
}

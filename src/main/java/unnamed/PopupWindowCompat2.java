/*
 * Static helpers that pass epicenter bounds and the screen-clipping flag straight to the given
 * PopupWindow, adding no checks of their own.
 */
package unnamed;

import android.graphics.Rect;
import android.widget.PopupWindow;

public abstract class PopupWindowCompat2 {
    public static void setEpicenterBounds(PopupWindow popupWindow, Rect bounds) {
        popupWindow.setEpicenterBounds(bounds);
    }

    public static void setIsClippedToScreen(PopupWindow popupWindow, boolean isClippedToScreen) {
        popupWindow.setIsClippedToScreen(isClippedToScreen);
    }
}

/*
 * Each method takes the window as its first argument and makes one matching getter or setter call
 * on it, returning that call's result unchanged. No state is kept, and the abstract class is used
 * only through these static calls.
 */
package unnamed;

import android.widget.PopupWindow;

/**
 * Static helpers that forward to {@link PopupWindow}.
 */
public abstract class PopupWindowHelper {
    public static void setWindowTouchModal(PopupWindow window, boolean touchModal) {
        window.setTouchModal(touchModal);
    }

    public static int getWindowLayoutType(PopupWindow popupWindow) {
        return popupWindow.getWindowLayoutType();
    }

    public static void setWindowLayoutType(PopupWindow popupWindow, int layoutType) {
        popupWindow.setWindowLayoutType(layoutType);
    }

    public static boolean isOverlapAnchor(PopupWindow popupWindow) {
        return popupWindow.getOverlapAnchor();
    }

    public static void setOverlapAnchor(PopupWindow popupWindow, boolean overlapAnchor) {
        popupWindow.setOverlapAnchor(overlapAnchor);
    }
}

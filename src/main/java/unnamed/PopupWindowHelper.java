package unnamed;

import android.widget.PopupWindow;

public abstract class PopupWindowHelper {
    /**
     * Forwards to PopupWindow.setTouchModal, so a null window throws.
     */
    public static void setWindowTouchModal(PopupWindow window, boolean touchModal) {
        window.setTouchModal(touchModal);
    }
}

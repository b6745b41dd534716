/*
 * Handler named "resize", passed 5 to its base. It keeps the state of a popup that shows the web
 * view host: size, offsets, margin, position name, close image, and the parent the host was taken
 * from. dismissPopup reverses the popup under lock: it closes the window, puts the host back in
 * its original parent and restores its session state. On a user action it also reports the
 * "default" state and emits CLOSE.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.util.Collections;

public final class ResizePopup extends MultiHandler {
    public final Activity activity;
    public final WebViewHost webViewHost;
    public final ConfigLoadTask callback;
    public PopupWindow popupWindow;
    public boolean resizable = true;
    public int width = -1;
    public int height = 0;
    public int offsetX = 0;
    public int offsetY = 0;
    public int marginX = 0;
    public RelativeLayout popupContainer;
    public LinearLayout popupLayout;
    public ImageView closeImage;
    public ViewGroup originalParent;
    public ModeState contentHolder;
    public String position = "top-right";
    /**
     * Guards the popup fields that dismissPopup reads and clears.
     */
    public final Object lock = new Object();
    public int gravityValue = -1;

    public ResizePopup(WebViewHost webView, ConfigLoadTask actionHandler) {
        super(webView, 5, "resize");
        this.webViewHost = webView;
        this.activity = webView.getActivity();
        this.callback = actionHandler;
    }


    /**
     * Does nothing when no popup is showing. Because the fields are cleared at the end, a second
     * call does nothing.
     */
    public final void dismissPopup (boolean isUserAction) {
        synchronized (lock) {
            if (popupWindow != null) {
                popupWindow.dismiss();
                // The host must leave the popup container before it is added to originalParent,
                // since a View can have only one parent.
                popupContainer.removeView((View) webViewHost);
                if (originalParent != null) {
                    originalParent.removeView(closeImage);
                    originalParent.addView((View) webViewHost);
                    webViewHost.setSessionState(contentHolder);
                }
                // The state change and CLOSE are sent only when isUserAction is true; other
                // dismissals tear down silently.
                if (isUserAction) {
                    dispatchStateChanged("default");
                    if (callback != null) ((LoadedConfig) callback.config).dispatcher.emit(Signal.CLOSE);
                }
                popupWindow = null;
                popupContainer = null;
                originalParent = null;
                popupLayout = null;
            }
        }
    }



    static {
        String[] positions = {"top-left", "top-right", "top-center", "center", "bottom-left", "bottom-right", "bottom-center"};
        CompactArraySet positionSet = new CompactArraySet(7);
        Collections.addAll(positionSet, positions);
        Collections.unmodifiableSet(positionSet);
    }
}

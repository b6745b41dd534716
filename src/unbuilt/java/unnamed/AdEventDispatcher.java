/*
 * Routes a visibility result to one of two actions, chosen by the kind fixed at construction. Kind
 * 1 reports visibility to the web view host as an onAdVisibilityChanged event. Kind 0 and every
 * other kind move the host's overlay to the top-left corner of the event's bounds.
 */
package unnamed;

import android.graphics.Rect;

import java.util.HashMap;

public final class AdEventDispatcher implements ResultCallback {
    public final int kind;
    public final WebViewHost bridge;

    public AdEventDispatcher(WebViewHost bridge, int kind) {
        this.kind = kind;
        this.bridge = bridge;
    }

    @Override
    public final void onResult(VisibilityEvent event) {
        switch (this.kind) {
            case 0: {
                AdOverlay overlay = this.bridge.getOverlay();
                Rect bounds = event.bounds;
                overlay.moveTo(bounds.left, bounds.top);
                return;
            }
            case 1: {
                HashMap params = new HashMap<>();
                // The flag travels as a string: a visible event sends isVisible "1" and a hidden
                // one sends "0".
                params.put("isVisible", event.visible ? "1" : "0");
                this.bridge.sendEvent("onAdVisibilityChanged", params);
                return;
            }
            default: {
                AdOverlay overlay = this.bridge.getOverlay();
                Rect bounds = event.bounds;
                overlay.moveTo(bounds.left, bounds.top);
                return;
            }
        }
    }
}

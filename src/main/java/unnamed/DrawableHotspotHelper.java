/*
 * Forwards the hotspot coordinates straight to the view's drawableHotspotChanged method.
 */
package unnamed;

import android.view.View;

public abstract class DrawableHotspotHelper {
    public static void addListener(View view, float x, float y) {
        view.drawableHotspotChanged(x, y);
    }
}

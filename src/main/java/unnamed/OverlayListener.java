/*
 * Callback interface with three notifications; onViewReady also receives a View.
 */
package unnamed;

import android.view.View;

public interface OverlayListener {
    void onShow();

    void onViewReady(View view);

    void onDismiss();
}

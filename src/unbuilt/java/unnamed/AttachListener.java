/*
 * Listens for a view being attached to a window and then asks the network state host to scan that
 * view with the stored threat listener.
 */
package unnamed;

import android.view.View;

public final class AttachListener implements View.OnAttachStateChangeListener {
    public final ThreatListener action;
    public final NetworkState host;

    public AttachListener(NetworkState host, ThreatListener action) {
        this.host = host;
        this.action = action;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        this.host.scanView(view, this.action, 10);
    }

    /**
     * Detach does nothing, so each later attach triggers another scan.
     */
    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}

/*
 * Runnable that refreshes ad views through the engine's controller, combining the values captured
 * at construction with view state read from the engine when it runs.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import java.util.Map;

public final class ImageUpdateTask implements Runnable {

    public final NativeAdEngine adapter;
    public final View view;
    public final boolean isVisible;
    public final int scaleType;

    public ImageUpdateTask(NativeAdEngine adapter, View view, boolean isVisible, int scaleType) {
        this.adapter = adapter;
        this.view = view;
        this.isVisible = isVisible;
        this.scaleType = scaleType;
    }

    @Override
    public void run() {
        NativeAdEngine adapter = this.adapter;
        View adView = adapter.viewSource.getAdView();
        Map muteReasons = adapter.viewSource.getMuteThisAdReasons();
        Map unconfirmedClickViews = adapter.viewSource.getUnconfirmedClickViews();
        // The ImageView scale type comes from the engine, while the int scaleType from the
        // constructor is passed separately.
        ImageView.ScaleType impressionEvent = adapter.getScaleType();
        this.adapter.controller.updateViews(this.view, adView, muteReasons, unconfirmedClickViews, this.isVisible, impressionEvent, this.scaleType);
    }
}

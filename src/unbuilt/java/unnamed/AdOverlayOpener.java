/*
 * Bridges a loaded callback into an overlay opener: onLoaded stores the callback in the shared
 * holder, and showOverlay later takes the holder's delegate result as an ad overlay parcel and
 * opens it, ignoring any exception.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

public final class AdOverlayOpener implements OverlayTask, ContentLoader2 {
    public final FutureHolder holder;

    public AdOverlayOpener(FutureHolder holder) {
        this.holder = holder;
    }

    @Override
    public void showOverlay(boolean successful, Context context, DelayedRetryTask task) {
        FutureHolder holder = this.holder;

        try {
            DispatchHelper dispatcher = DependencyRegistry.INSTANCE.httpClient;
            DispatchHelper.openAdOverlay(context, (AdOverlayInfoParcel) holder.delegate.get(), true);
        } catch (Exception e) {
            // Failures while opening the overlay are ignored.
        }
    }

    @Override
    public void onLoaded(Object result) {
        // The cast throws ClassCastException if result is not a LoadCallback.
        this.holder.setValue((LoadCallback) result);
    }
}

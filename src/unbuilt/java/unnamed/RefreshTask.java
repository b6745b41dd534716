/*
 * Runs as a drain step that does nothing unless the flags report hidden. With no video controller,
 * a pending value and the image-refresh flag on, it combines the native and image values and
 * attaches a RefreshCallback to run on the callback executor. With a video controller, it
 * schedules an AdDestroyTask on the main executor for the icon drawable, or for the break icon
 * when no icon exists.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class RefreshTask implements Drainable {
    public final NativeAdAssets adAssets;
    public final AccessorBase flags;
    public final Executor executor;
    public final Executor callbackExecutor;

    public RefreshTask(NativeAdAssets adAssets, FeatureFlags2 flags, Executor executor, Executor2 callbackExecutor) {
        this.adAssets = adAssets;
        this.flags = flags;
        this.executor = executor;
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public final void drain() {
        if (flags.isHidden()) {
            NativeAdAssets adAssets = this.adAssets;
            AdVideo video = adAssets.getVideoController();
            if (video == null) {
                AsyncValue pendingValue;
                // Reads pendingValue while holding the assets' monitor, and releases the lock
                // before making any further calls.
                synchronized (adAssets) {
                    pendingValue = adAssets.pendingValue;
                }
                if (pendingValue != null) {
                    AdFlag flag = AdFlags.IMAGE_REFRESH;
                    if ((Boolean) AdsServices.instance.flagReader.getValue(flag)) {
                        AsyncValue nativeContent = adAssets.getNativeContent();
                        AsyncImage imageContent = adAssets.getImageContent();
                        // If either value is missing, the method returns without refreshing and
                        // without reaching the icon branch.
                        if (nativeContent != null && imageContent != null) {
                            AsyncValue[] values = {nativeContent, imageContent};
                            // Wait for both values before refreshing
                            ResultSlot combined = new TaskWrapper(ConstantsHelper.allAsList(values), false);
                            RefreshCallback refreshCallback = new RefreshCallback(this, 0);
                            Executor callbackExecutor = this.callbackExecutor;
                            // The listener wraps the combined slot and the callback, and it runs
                            // on the callback executor, not on the main executor.
                            combined.addListener(new TaskRunnable(combined, 0, refreshCallback), callbackExecutor);
                            return;
                        }
                        return;
                    }
                }
            }
            // With video null, this point is reached only when there is no pending value or the
            // flag is off, and then nothing runs.
            if (video != null) {
                WebViewHost iconDrawable = adAssets.getIconDrawable();
                WebViewHost breakIcon = adAssets.getBreakIcon();
                // Falls back to the break icon when no icon drawable is available.
                if (iconDrawable == null) {
                    iconDrawable = breakIcon;
                }
                if (iconDrawable != null) {
                    AdDestroyTask destroyTask = new AdDestroyTask(iconDrawable, 2);
                    this.executor.execute(destroyTask);
                }
            }
        }
    }
}

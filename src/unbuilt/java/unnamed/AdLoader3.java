/*
 * Starts an ad load after checking its inputs and the calling thread, then either hands the work
 * to an executor or loads immediately; instances only hold a callback and a fresh Helper.
 */
package unnamed;

import android.content.Context;

public final class AdLoader3 {

    public static void loadAd(Context context, String adUnitId, AdRequestHolder request, AdLoadListener listener) {
        Checks.checkNotNull(context, "Context cannot be null.");
        Checks.checkNotNull(adUnitId, "adUnitId cannot be null.");
        Checks.checkMainThread("#008 Must be called on the main UI thread.");
        ConfigKeys.initialize(context);
        // The executor path needs both the feature flag and the stored config value to be true;
        // otherwise the load runs at once with the holder's inner adRequest.
        if (((Boolean) FeatureFlags.ASYNC_LOAD.get()).booleanValue()
                && ((Boolean) ConfigManager.INSTANCE.store.get(ConfigKeys.ASYNC_LOAD_KEY)).booleanValue()) {
            ClientExecutors.SINGLE_EXECUTOR.execute(new Runnables(context, adUnitId, request, listener, 6, false));
        } else {
            new AdLoadTask(context, adUnitId, request.adRequest, listener).load();
        }
    }

    public final RemoteResultCallback helper;
    public final Helper callbacks;

    public AdLoader3(RemoteResultCallback helper) {
        this.callbacks = new Helper();
        this.helper = helper;
    }
}

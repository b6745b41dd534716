/*
 * Loads an ad from a request's settings in one of two ways. If both flags are on, work is handed
 * to the shared default executor; otherwise the ad service is called directly over a binder.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public final class AdLoader {
    public final Context context;
    public final AdLoaderService adService;

    public AdLoader(Context context, AdLoaderService adService) {
        this.context = context;
        this.adService = adService;
    }

    public final void loadAd(AdRequestHolder adRequestHolder) {
        RequestSettings settings = adRequestHolder.settings;

        // Config keys must be set up from the context before the registry flag on the next line
        // can be read.
        ConfigKeys.initialize(context);
        if ((Boolean) FeatureFlags2.adRequestFlag.get() && (Boolean) ConfigManager.instance.registry.getFlag(ConfigKeys.adServiceKey)) {
            ClientExecutors.DEFAULT_EXECUTOR.execute(new DispatchRunnable2(this, 10, settings));
        } else {
            try {
                adService.loadAdRequest(AdRequestFactory.create(context, settings));
            } catch (RemoteException e) {
                Logger4.error("Failed to load ad.", e);
            }
        }
    }
}

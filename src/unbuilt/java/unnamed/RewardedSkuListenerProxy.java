/*
 * Wraps an IBinder as a proxy for the rewarded-ad SKU listener interface named by its descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class RewardedSkuListenerProxy extends BinderProxy {
    public RewardedSkuListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.rewarded.client.IRewardedAdSkuListener", 2);
    }
}

/*
 * Binder proxy bound to the rewarded ad SKU listener interface descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class RewardedAdSkuListenerProxy extends BinderProxy {
    public RewardedAdSkuListenerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.reward.client.IRewardedAdSkuListener", 2);
    }
}

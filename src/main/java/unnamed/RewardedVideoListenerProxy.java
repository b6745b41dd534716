/*
 * Binder proxy that adds no methods; it hands the binder, its interface descriptor string and the
 * value 2 to BinderInterfaceProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class RewardedVideoListenerProxy extends BinderInterfaceProxy implements IInterface {

    public RewardedVideoListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.reward.client.IRewardedVideoAdListener", 2);
    }
}

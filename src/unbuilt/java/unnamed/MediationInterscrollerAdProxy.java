/*
 * Binder proxy that passes the mediation interscroller ad interface descriptor and the given
 * binder to BinderProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class MediationInterscrollerAdProxy extends BinderProxy implements IInterface {
    public MediationInterscrollerAdProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.mediation.client.IMediationInterscrollerAd", 2);
    }
}

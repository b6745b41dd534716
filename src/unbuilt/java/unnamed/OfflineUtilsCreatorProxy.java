/*
 * Client-side binder proxy that asks a remote creator for an OfflineUtils: it writes a wrapped
 * context and a requestor into a request parcel, runs transaction 1, and turns the binder in the
 * reply into an OfflineUtils.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class OfflineUtilsCreatorProxy extends BinderProxy implements OfflineUtilsCreator {
    public OfflineUtilsCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.offline.IOfflineUtilsCreator", 2);
    }
    
    public final OfflineUtils createOfflineUtils(ObjectWrapperUtil context, IAppService requestor) {
        Parcel data = newRequestParcelWithMode();
        ParcelUtil.writeParcelable(data, context);
        ParcelUtil.writeParcelable(data, requestor);
        data.writeInt(234310000);
        Parcel reply = this.transactForResultWrapped(data, 1);
        IBinder binder = reply.readStrongBinder();
        OfflineUtils offlineUtils = null;
        // A null binder in the reply makes the method return null.
        if (binder != null) {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.offline.IOfflineUtils");
            // When the binder lives in this process, queryLocalInterface returns the object
            // itself, which is used directly; otherwise a proxy wraps the remote binder.
            if (localInterface instanceof OfflineUtils) {
                offlineUtils = (OfflineUtils) localInterface;
            } else {
                offlineUtils = new OfflineUtilsProxy(binder);
            }
        }
        // The reply is recycled only after the binder has been read from it.
        reply.recycle();
        return offlineUtils;
    }
}

/*
 * Client-side binder proxy for the remote interface named by the descriptor passed to BinderProxy.
 * Each method builds a request parcel, sends it with a fixed transaction code through
 * transactForResultWrapped and reads the reply. Code 9 returns a wrapped service object and code 4
 * a string, while codes 10 and 17 register or unregister a wrapper and answer a boolean.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class NativeCustomTemplateAdProxy extends BinderProxy implements RemoteRegistry {
    public NativeCustomTemplateAdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd", 2);
    }

    @Override // unnamed.RemoteRegistry
    public final ObjectWrapper2 getService() {
        return ErrorHandler2.toWrapper(transactForResultWrapped(newRequestParcelWithMode(), 9));
    }

    @Override // unnamed.RemoteRegistry
    public final String getDescriptor() {
        Parcel reply = transactForResultWrapped(newRequestParcelWithMode(), 4);
        // The reply parcel is recycled after its value is read, so it must not be used afterwards.
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override // unnamed.RemoteRegistry
    public final boolean register(ObjectWrapper2 objectWrapper) {
        Parcel newRequestParcelWithMode = newRequestParcelWithMode();
        ParcelUtil.writeWrapper(newRequestParcelWithMode, objectWrapper);
        Parcel request = transactForResultWrapped(newRequestParcelWithMode, 10);
        // Any nonzero int in the reply is read as true.
        boolean result = request.readInt() != 0;
        request.recycle();
        return result;
    }

    @Override // unnamed.RemoteRegistry
    public final boolean unregister(ObjectWrapper2 objectWrapper) {
        Parcel newRequestParcelWithMode = newRequestParcelWithMode();
        ParcelUtil.writeWrapper(newRequestParcelWithMode, objectWrapper);
        Parcel request = transactForResultWrapped(newRequestParcelWithMode, 17);
        boolean result = request.readInt() != 0;
        request.recycle();
        return result;
    }
}

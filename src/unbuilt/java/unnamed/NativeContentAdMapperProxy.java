/*
 * Acts as a client-side binder proxy for the remote interface named by the descriptor string.
 * getNativeContentAd sends a new request parcel as transaction 20 and reads the reply as an object
 * handle.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class NativeContentAdMapperProxy extends BinderProxy  {

    public NativeContentAdMapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.INativeContentAdMapper",2);
    }

    public final ObjectHandle getNativeContentAd() {
        Parcel _request_ = newRequestParcelWithMode();
        Parcel _reply_ = transactForResultWrapped(_request_,20);
        ObjectHandle objectHandle =  NativeAdUtils.asObjectWrapper(_reply_);
        return objectHandle;
    }
}

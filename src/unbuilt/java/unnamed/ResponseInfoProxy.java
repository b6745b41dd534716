/*
 * Client-side proxy in which each getter sends a request parcel with one transaction code and
 * decodes the reply. The codes are 1 call to action, 2 body, 3 image list, 4 video controller, 5
 * extras and 6 headline. Every reply is recycled only after its value has been read out.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class ResponseInfoProxy extends BinderInterfaceProxy implements AdMetadata {
    public ResponseInfoProxy(IBinder delegate) {
        super(delegate, "com.google.android.gms.ads.internal.client.IResponseInfo", 2);
    }

    @Override
    public final List getImages() {
        // The reply is rebuilt element by element with SessionParcel.CREATOR into a new ArrayList
        // before the parcel is recycled.
        Parcel sendRequest = sendRequest(newRequestParcelWithMode(), 3);
        ArrayList createTypedArrayList = sendRequest.createTypedArrayList(SessionParcel.CREATOR);
        sendRequest.recycle();
        return createTypedArrayList;
    }


    @Override
    public final String getHeadline() {
        Parcel send = sendRequest(newRequestParcelWithMode(), 6);
        String res = send.readString();
        send.recycle();
        return res;
    }

    @Override
    public final Bundle getExtras() {
        Parcel send = sendRequest(newRequestParcelWithMode(), 5);
        // The Bundle is decoded through ParcelUtil.readParcelable with Bundle.CREATOR before the
        // reply is recycled.
        Bundle res = (Bundle) ParcelUtil.readParcelable(send, Bundle.CREATOR);
        send.recycle();
        return res;
    }

    @Override
    public final String getBody() {
        Parcel sendRequest = sendRequest(newRequestParcelWithMode(), 2);
        String readString = sendRequest.readString();
        sendRequest.recycle();
        return readString;
    }

    @Override
    public final SessionParcel getVideoController() {
        Parcel sendRequest = sendRequest(newRequestParcelWithMode(), 4);
        SessionParcel session = (SessionParcel) ParcelUtil.readParcelable(sendRequest, SessionParcel.CREATOR);
        sendRequest.recycle();
        return session;
    }

    @Override
    public final String getCallToAction() {
        Parcel send = sendRequest(newRequestParcelWithMode(), 1);
        String callToAction = send.readString();
        send.recycle();
        return callToAction;
    }
}

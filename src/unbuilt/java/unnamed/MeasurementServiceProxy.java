/*
 * Client-side binder proxy for a remote measurement service. Each method packs its arguments into
 * a request parcel in a fixed order and sends it under a numeric transaction code. Methods that
 * expect a result go through transactForResult, read the value from the reply and recycle the
 * reply; the rest go through transactVoid. The write order and code in each method must match what
 * the service reads, so changing either breaks that call.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class MeasurementServiceProxy extends BinderInterfaceProxy implements AppInstanceIdProvider {
    public MeasurementServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.internal.IMeasurementService", 3);
    }

    @Override
    public final String getAppInstanceId(AppEventRequest request) {
        // Code 11: writes only the request and reads back one string.
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils2.writeParcelable(newRequestParcel, request);
        Parcel transactForResult = transactForResult(newRequestParcel, 11);
        String readString = transactForResult.readString();
        // The string is read before recycle, because a recycled parcel must not be read again.
        transactForResult.recycle();
        return readString;
    }

    @Override
    public final List getUserProperties(String first, String second, boolean flag, AppEventRequest request) {
        // Code 14: two strings, the flag written as int 1 or 0, then the request. The reply is a
        // UserProperty list, which is null if the service wrote a null list.
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeString(first);
        newRequestParcel.writeString(second);
        ClassLoader loader = ParcelUtils2.classLoader;
        newRequestParcel.writeInt(flag ? 1 : 0);
        ParcelUtils2.writeParcelable(newRequestParcel, request);
        Parcel transactForResult = transactForResult(newRequestParcel, 14);
        ArrayList createTypedArrayList = transactForResult.createTypedArrayList(UserProperty.CREATOR);
        transactForResult.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void resetAnalyticsData(AppEventRequest request) throws RemoteException {
        // Code 20: the request only, with no reply read.
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils2.writeParcelable(newRequestParcel, request);
        transactVoid(newRequestParcel, 20);
    }

    @Override
    public final void setConditionalUserProperty(EventResult eventResult, AppEventRequest request) throws RemoteException {
        // Code 12: the EventResult is written before the request.
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils2.writeParcelable(newRequestParcel, eventResult);
        ParcelUtils2.writeParcelable(newRequestParcel, request);
        transactVoid(newRequestParcel, 12);
    }

    @Override
    public final void endSession(AppEventRequest request) throws RemoteException {
        // Code 18: the request only.
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils2.writeParcelable(newRequestParcel, request);
        transactVoid(newRequestParcel, 18);
    }

    @Override
    public final void logEvent(long value, String first, String second, String third) throws RemoteException {
        // Code 10: one long followed by three strings, with no request object.
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeLong(value);
        newRequestParcel.writeString(first);
        newRequestParcel.writeString(second);
        newRequestParcel.writeString(third);
        transactVoid(newRequestParcel, 10);
    }

    @Override
    public final List getConditionalUserPropertiesForApp(String first, String second, AppEventRequest request) {
        // Code 16: two strings, then the request; the reply is decoded as an EventResult list.
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeString(first);
        newRequestParcel.writeString(second);
        ParcelUtils2.writeParcelable(newRequestParcel, request);
        Parcel transactForResult = transactForResult(newRequestParcel, 16);
        ArrayList createTypedArrayList = transactForResult.createTypedArrayList(EventResult.CREATOR);
        transactForResult.recycle();
        return createTypedArrayList;
    }

    @Override
    public final byte[] performAction(EventData eventData, String first) {
        // Code 9: the event data, then a string; the reply is a raw byte array.
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils2.writeParcelable(newRequestParcel, eventData);
        newRequestParcel.writeString(first);
        Parcel transactForResult = transactForResult(newRequestParcel, 9);
        byte[] createByteArray = transactForResult.createByteArray();
        transactForResult.recycle();
        return createByteArray;
    }

    @Override
    public final List getFilteredUserProperties(String first, String second, String third, boolean flag) {
        // Code 15: three strings, then the flag as int 1 or 0, with no request object; the reply
        // is a UserProperty list.
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeString(first);
        newRequestParcel.writeString(second);
        newRequestParcel.writeString(third);
        ClassLoader loader = ParcelUtils2.classLoader;
        newRequestParcel.writeInt(flag ? 1 : 0);
        Parcel transactForResult = transactForResult(newRequestParcel, 15);
        ArrayList createTypedArrayList = transactForResult.createTypedArrayList(UserProperty.CREATOR);
        transactForResult.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void setUserProperty(UserProperty userProperty, AppEventRequest request) throws RemoteException {
        // Code 2: the user property, then the request.
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils2.writeParcelable(newRequestParcel, userProperty);
        ParcelUtils2.writeParcelable(newRequestParcel, request);
        transactVoid(newRequestParcel, 2);
    }

    @Override
    public final void getGmpAppId(AppEventRequest request) throws RemoteException {
        // Code 6: the request only, with no value read back.
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils2.writeParcelable(newRequestParcel, request);
        transactVoid(newRequestParcel, 6);
    }

    @Override
    public final List getConditionalUserPropertiesByOrigin(String first, String second, String third) {
        // Code 17: three strings; the reply is an EventResult list.
        Parcel newRequestParcel = newRequestParcel();
        newRequestParcel.writeString(first);
        newRequestParcel.writeString(second);
        newRequestParcel.writeString(third);
        Parcel transactForResult = transactForResult(newRequestParcel, 17);
        ArrayList createTypedArrayList = transactForResult.createTypedArrayList(EventResult.CREATOR);
        transactForResult.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void handleEvent(EventData eventData, AppEventRequest request) throws RemoteException {
        // Code 1: the event data, then the request.
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils2.writeParcelable(newRequestParcel, eventData);
        ParcelUtils2.writeParcelable(newRequestParcel, request);
        transactVoid(newRequestParcel, 1);
    }

    @Override
    public final SessionHolder2 getTestFlag(AppEventRequest request) {
        // Code 21: the reply holds a single SessionHolder2, read through ParcelUtils2 before the
        // reply is recycled.
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils2.writeParcelable(newRequestParcel, request);
        Parcel transactForResult = transactForResult(newRequestParcel, 21);
        SessionHolder2 sessionHolder2 = (SessionHolder2) ParcelUtils2.readParcelable(transactForResult, SessionHolder2.CREATOR);
        transactForResult.recycle();
        return sessionHolder2;
    }

    @Override
    public final void setMinimumSessionDuration(AppEventRequest request) throws RemoteException {
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils2.writeParcelable(newRequestParcel, request);
        transactVoid(newRequestParcel, 4);
    }

    @Override
    public final List getDeepLinks(Bundle bundle, AppEventRequest request) {
        // Code 24: the request is written before the bundle here, the reverse of setConsent; the
        // reply is a VersionedRecord list.
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils2.writeParcelable(newRequestParcel, request);
        ParcelUtils2.writeParcelable(newRequestParcel, bundle);
        Parcel transactForResult = transactForResult(newRequestParcel, 24);
        ArrayList createTypedArrayList = transactForResult.createTypedArrayList(VersionedRecord.CREATOR);
        transactForResult.recycle();
        return createTypedArrayList;
    }

    @Override
    public final void setConsent(Bundle bundle, AppEventRequest request) throws RemoteException {
        // Code 19: the bundle first, then the request.
        Parcel newRequestParcel = newRequestParcel();
        ParcelUtils2.writeParcelable(newRequestParcel, bundle);
        ParcelUtils2.writeParcelable(newRequestParcel, request);
        transactVoid(newRequestParcel, 19);
    }
}

/*
 * Client-side Binder proxy for the INativeAdViewDelegate interface. Each method writes its
 * arguments into a request parcel from the base class and sends it with its own transaction code.
 * getAdInfo is the only method that reads a reply, which it turns into a wrapper object. The other
 * methods return nothing.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class NativeAdViewProxy extends BinderInterfaceProxy implements IGameAdCallback {
    public NativeAdViewProxy(IBinder iBinder) {
        // The descriptor names the remote interface this proxy addresses. Both it and the trailing
        // 2 are handed to the base class.
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegate", 2);
    }

    @Override
    public final ObjectWrapper2 getAdInfo(String string) {
        Parcel parcel = this.newRequestParcelWithMode();
        // The remote side reads the arguments for code 2 in the order they are written, so a
        // single string is the whole payload.
        parcel.writeString(string);
        return NativeAdUtils.fromParcel(this.transactForResultWrapped(parcel, 2));
    }

    @Override
    public final void notifyStatus(ObjectWrapperUtil objectWrapperUtil, int n) {
        Parcel parcel = this.newRequestParcelWithMode();
        // The interface is written before the int. Swapping the two writes would misalign what the
        // remote side reads for code 5.
        ParcelUtil.writeInterface(parcel, objectWrapperUtil);
        parcel.writeInt(n);
        this.transactVoidWrapped(parcel, 5);
    }

    @Override
    public final void onClickRecorded(ObjectWrapper2 objectWrapper2) {
        Parcel parcel = this.newRequestParcelWithMode();
        ParcelUtil.writeInterface(parcel, objectWrapper2);
        this.transactVoidWrapped(parcel, 7);
    }

    @Override
    public final void onAdLoaded(ObjectWrapper2 objectWrapper2, String string) {
        Parcel parcel = this.newRequestParcelWithMode();
        // Here the string goes in before the interface, the reverse of the other two-argument
        // call, so each method's write order belongs to its own code.
        parcel.writeString(string);
        ParcelUtil.writeInterface(parcel, objectWrapper2);
        this.transactVoidWrapped(parcel, 1);
    }

    @Override
    public final void onFailure(ObjectWrapper2 objectWrapper2) {
        Parcel parcel = this.newRequestParcelWithMode();
        ParcelUtil.writeInterface(parcel, objectWrapper2);
        // Codes used across this class are 1, 2, 3, 5, 6, 7, 8 and 9, one per method. Reusing or
        // changing one would route a call to the wrong remote method.
        this.transactVoidWrapped(parcel, 9);
    }

    @Override
    public final void onSuccess(ObjectWrapper2 objectWrapper2) {
        Parcel parcel = this.newRequestParcelWithMode();
        ParcelUtil.writeInterface(parcel, objectWrapper2);
        this.transactVoidWrapped(parcel, 6);
    }

    @Override
    public final void onRequestStarted(ObjectWrapper2 objectWrapper2) {
        Parcel parcel = this.newRequestParcelWithMode();
        ParcelUtil.writeInterface(parcel, objectWrapper2);
        this.transactVoidWrapped(parcel, 3);
    }

    @Override
    public final void registerListener(ConnectionService2 connectionService2) {
        Parcel parcel = this.newRequestParcelWithMode();
        ParcelUtil.writeInterface(parcel, connectionService2);
        // The listener is sent as an interface with code 8, like the wrapper arguments of the
        // other methods.
        this.transactVoidWrapped(parcel, 8);
    }
}

/*
 * Parcelable that carries an enabled flag, an app event callback and a second binder across a
 * binder boundary. The constructor turns the raw callback binder into a callback object.
 * writeToParcel writes the flag and both binders back as fields 1 to 3 inside one header block.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class AppEventListenerParcel extends ParcelableBase {

    public static final Parcelable.Creator<AppEventListenerParcel> CREATOR = new TypedParcelCreator(23);
    public final boolean enabled;
    public final AppEventCallback appEventListener;
    public final IBinder listenerBinder;

    public AppEventListenerParcel(boolean enabled, IBinder appEventBinder, IBinder listenerBinder) {
        this.enabled = enabled;
        AppEventCallback callback;
        // A null binder leaves appEventListener null, and writeToParcel then writes a null binder
        // for field 2.
        if (appEventBinder != null) {
            // queryLocalInterface returns the object itself when it lives in this process and
            // implements AppEventCallback; in every other case the binder is wrapped in an
            // AppEventCallbackProxy.
            IInterface local = appEventBinder.queryLocalInterface(
                    "com.google.android.gms.ads.internal.client.IAppEventListener");
            callback = local instanceof AppEventCallback
                    ? (AppEventCallback) local : new AppEventCallbackProxy(appEventBinder);
        } else {
            callback = null;
        }
        this.appEventListener = callback;
        this.listenerBinder = listenerBinder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // finishHeader needs the start position returned here to complete the block, so every
        // field write must fall between these two calls.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        // Field 1 stores the flag as the int 1 or 0.
        parcel.writeInt(this.enabled ? 1 : 0);
        IInterface iInterface = this.appEventListener;
        ParcelWriter.writeBinder(parcel, 2, iInterface == null ? null : iInterface.asBinder());
        ParcelWriter.writeBinder(parcel, 3, this.listenerBinder);
        ParcelWriter.finishHeader(parcel, start);
    }
}

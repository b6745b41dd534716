/*
 * Binder proxy for IVideoLifecycleCallbacks that sends each video event as a request parcel with
 * its own transaction code. onResult alone writes a payload, a boolean encoded as an int.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class VideoLifecycleCallbacksProxy extends BinderInterfaceProxy implements AdEventCallback {
    public VideoLifecycleCallbacksProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks", 2);
    }

    @Override
    public final void onResult(boolean b) {
        Parcel parcel = this.newRequestParcelWithMode();
        ClassLoader classLoader = ParcelUtil.CLASS_LOADER;
        // true is written as 1 and false as 0, the usual way a boolean is carried in a parcel.
        parcel.writeInt(b ? 1 : 0);
        this.transactVoidWrapped(parcel, 5);
    }

    @Override
    public final void onDismissed() {
        // Codes 1 to 5 map to started, dismissed, completed, clicked and result, and each must
        // match the method the remote side dispatches for it.
        this.transactVoidWrapped(this.newRequestParcelWithMode(), 2);
    }

    @Override
    public final void onClicked() {
        this.transactVoidWrapped(this.newRequestParcelWithMode(), 4);
    }

    @Override
    public final void onStarted() {
        this.transactVoidWrapped(this.newRequestParcelWithMode(), 1);
    }

    @Override
    public final void onCompleted() {
        this.transactVoidWrapped(this.newRequestParcelWithMode(), 3);
    }
}

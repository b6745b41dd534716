/*
 * Client-side binder proxy that forwards overlay lifecycle calls to a remote object. Each method
 * gets a request parcel from newRequestParcelWithMode, writes its arguments and sends it with a
 * transaction code used by no other method. Most calls use transactVoidWrapped; restoreState and
 * isReady use transactForResultWrapped and read a reply. The order of writes in each method is the
 * layout the remote side must read.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class OverlayProxy extends BinderInterfaceProxy implements OverlayInterface {
    @Override
    public final void onCreate() {
        transactVoidWrapped(newRequestParcelWithMode(), 2);
    }

    @Override
    public final void onResume() {
        transactVoidWrapped(newRequestParcelWithMode(), 4);
    }

    @Override
    public final void onStop() {
        transactVoidWrapped(newRequestParcelWithMode(), 8);
    }

    @Override
    public final void onRestart() {
        transactVoidWrapped(newRequestParcelWithMode(), 14);
    }

    @Override
    public final void saveState(Bundle bundle) {
        // The bundle goes out through ParcelUtil.writeParcelable and nothing is read back.
        Parcel newRequestParcelWithMode = newRequestParcelWithMode();
        ParcelUtil.writeParcelable(newRequestParcelWithMode, bundle);
        transactVoidWrapped(newRequestParcelWithMode, 1);
    }

    @Override
    public final void onBackPressed() {
        transactVoidWrapped(newRequestParcelWithMode(), 7);
    }

    @Override
    public final void onFinish() {
        transactVoidWrapped(newRequestParcelWithMode(), 5);
    }

    @Override
    public final void restoreState(Bundle bundle) {
        Parcel newRequestParcelWithMode = newRequestParcelWithMode();
        ParcelUtil.writeParcelable(newRequestParcelWithMode, bundle);
        Parcel transactForResultWrapped = transactForResultWrapped(newRequestParcelWithMode, 6);
        // A nonzero leading int in the reply means bundle data follows; it is read into the
        // caller's own bundle, which is changed in place. The reply is recycled afterwards and
        // must not be used again.
        if (transactForResultWrapped.readInt() != 0) {
            bundle.readFromParcel(transactForResultWrapped);
        }
        transactForResultWrapped.recycle();
    }

    @Override
    public final void onViewAttached(ObjectWrapper2 objectWrapper) {
        Parcel newRequestParcelWithMode = newRequestParcelWithMode();
        ParcelUtil.writeWrapper(newRequestParcelWithMode, objectWrapper);
        transactVoidWrapped(newRequestParcelWithMode, 13);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Parcel newRequestParcelWithMode = newRequestParcelWithMode();
        // Request code, result code, then the intent, in that order.
        newRequestParcelWithMode.writeInt(requestCode);
        newRequestParcelWithMode.writeInt(resultCode);
        ParcelUtil.writeParcelable(newRequestParcelWithMode, intent);
        transactVoidWrapped(newRequestParcelWithMode, 12);
    }

    @Override
    public final void onStart() {
        transactVoidWrapped(newRequestParcelWithMode(), 9);
    }

    @Override
    public final void onDestroy() {
        transactVoidWrapped(newRequestParcelWithMode(), 3);
    }

    @Override
    public final void onPause() {
        transactVoidWrapped(newRequestParcelWithMode(), 10);
    }

    @Override
    public final boolean isReady() {
        Parcel transactForResultWrapped = transactForResultWrapped(newRequestParcelWithMode(), 11);
        ClassLoader classLoader = ParcelUtil.classLoader;
        // The reply's first int sets the result: 0 is false, any other value true; the reply is
        // recycled before returning.
        boolean z = transactForResultWrapped.readInt() != 0;
        transactForResultWrapped.recycle();
        return z;
    }

    @Override
    public final void sendResult(int requestCode, String[] permissions, int[] grantResults) {
        Parcel newRequestParcelWithMode = newRequestParcelWithMode();
        // Writes the request code, then the permission names, then the grant results, each array
        // as a whole.
        newRequestParcelWithMode.writeInt(requestCode);
        newRequestParcelWithMode.writeStringArray(permissions);
        newRequestParcelWithMode.writeIntArray(grantResults);
        transactVoidWrapped(newRequestParcelWithMode, 15);
    }


    /**
     * The interface descriptor string and the value 2 are handed to BinderInterfaceProxy along
     * with the remote binder.
     */
    public OverlayProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlay", 2);
    }
}

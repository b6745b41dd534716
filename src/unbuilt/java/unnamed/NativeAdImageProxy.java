/*
 * Client-side binder proxy for a remote native-ad image. Each getter sends a fresh request parcel
 * with its own transaction code and reads one value from the reply: 1 drawable, 2 URI, 3 scale, 4
 * height, 5 width. The int, double and URI getters recycle the reply parcel after reading it.
 */
package unnamed;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;

public final class NativeAdImageProxy extends BinderInterfaceProxy implements ImageBinder {
    public NativeAdImageProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.INativeAdImage", 2);
    }

    @Override // unnamed.ImageBinder
    public final int getHeight() {
        Parcel transactForResultWrapped = transactForResultWrapped(newRequestParcelWithMode(), 4);
        // The value is read before recycle(), because a recycled parcel may be handed out again
        // and its contents are no longer valid.
        int readInt = transactForResultWrapped.readInt();
        transactForResultWrapped.recycle();
        return readInt;
    }

    @Override // unnamed.ImageBinder
    public final int getWidth() {
        Parcel transactForResultWrapped = transactForResultWrapped(newRequestParcelWithMode(), 5);
        int readInt = transactForResultWrapped.readInt();
        transactForResultWrapped.recycle();
        return readInt;
    }

    @Override // unnamed.ImageBinder
    public final Uri getUri() {
        Parcel transactForResultWrapped = transactForResultWrapped(newRequestParcelWithMode(), 2);
        // Uri.CREATOR is passed so the helper can rebuild the Uri from the parcel.
        Uri uri = (Uri) ParcelUtil.readParcelable(transactForResultWrapped, Uri.CREATOR);
        transactForResultWrapped.recycle();
        return uri;
    }

    @Override // unnamed.ImageBinder
    public final ObjectWrapper2 getDrawable() {
        // The reply parcel goes straight to ErrorHandler2.wrap and is not recycled in this method.
        return ErrorHandler2.wrap(transactForResultWrapped(newRequestParcelWithMode(), 1));
    }

    @Override // unnamed.ImageBinder
    public final double getScale() {
        Parcel transactForResultWrapped = transactForResultWrapped(newRequestParcelWithMode(), 3);
        double readDouble = transactForResultWrapped.readDouble();
        transactForResultWrapped.recycle();
        return readDouble;
    }
}

/*
 * Client-side Binder proxy for a native-ad interface, identified by the descriptor string passed
 * to the base class. Each getter builds a request parcel and sends it under its own transaction
 * code. It then unmarshals one value from the reply: a string, a double, a list, or a binder.
 * String, number and list getters, and those that read a strong binder, recycle the reply parcel
 * themselves after reading. getPrimaryInfo and getIcon instead pass the reply to
 * ErrorHandler2.readWrapper.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class NativeAdProxy extends BinderInterfaceProxy implements AdInfoInterface {
    public NativeAdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.formats.client.IUnifiedNativeAd", 2);
    }

    @Override
    public final ObjectWrapper2 getPrimaryInfo() {
        // Sends transaction code 19, and the reply parcel goes straight to
        // ErrorHandler2.readWrapper, which builds the result.
        return ErrorHandler2.readWrapper(transactForResultWrapped(newRequestParcelWithMode(), 19));
    }

    @Override
    public final String getUrl() {
        // Code 2 asks for a single string; each string getter differs only in its code (4, 10, 7,
        // 9, 6).
        Parcel transactForResultWrapped = transactForResultWrapped(newRequestParcelWithMode(), 2);
        String readString = transactForResultWrapped.readString();
        // The value is copied into a local before recycle(), because a recycled parcel goes back
        // to the pool and must not be read.
        transactForResultWrapped.recycle();
        return readString;
    }

    @Override
    public final String getError() {
        Parcel transactForResultWrapped = transactForResultWrapped(newRequestParcelWithMode(), 4);
        String readString = transactForResultWrapped.readString();
        transactForResultWrapped.recycle();
        return readString;
    }

    @Override
    public final NameListService getMetadata() {
        NameListService nameListService;
        // Code 14 returns either a binder or null in the reply.
        Parcel transactForResultWrapped = transactForResultWrapped(newRequestParcelWithMode(), 14);
        IBinder readStrongBinder = transactForResultWrapped.readStrongBinder();
        // A null binder gives a null result, not a proxy.
        if (readStrongBinder == null) {
            nameListService = null;
        } else {
            // If the remote object lives in this process, queryLocalInterface hands back the real
            // implementation and it is used directly. Otherwise the raw binder is wrapped in an
            // AttributionInfoProxy.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
            nameListService = queryLocalInterface instanceof NameListService ? (NameListService) queryLocalInterface : new AttributionInfoProxy(readStrongBinder);
        }
        transactForResultWrapped.recycle();
        return nameListService;
    }

    @Override
    public final ImageBinder getSecondaryInfo() {
        ImageBinder imageBinder;
        Parcel transactForResultWrapped = transactForResultWrapped(newRequestParcelWithMode(), 5);
        IBinder readStrongBinder = transactForResultWrapped.readStrongBinder();
        if (readStrongBinder == null) {
            imageBinder = null;
        } else {
            // Same pattern for code 5: local implementation if there is one, else a
            // NativeAdImageProxy.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdImage");
            imageBinder = queryLocalInterface instanceof ImageBinder ? (ImageBinder) queryLocalInterface : new NativeAdImageProxy(readStrongBinder);
        }
        transactForResultWrapped.recycle();
        return imageBinder;
    }

    @Override
    public final List getItems() {
        Parcel transactForResultWrapped = transactForResultWrapped(newRequestParcelWithMode(), 23);
        // The list elements are unmarshalled with ParcelUtil.CLASS_LOADER; code 3 in getAssets
        // uses the same loader.
        ArrayList list = transactForResultWrapped.readArrayList(ParcelUtil.CLASS_LOADER);
        transactForResultWrapped.recycle();
        return list;
    }

    @Override
    public final String getName() {
        Parcel transactForResultWrapped = transactForResultWrapped(newRequestParcelWithMode(), 10);
        String readString = transactForResultWrapped.readString();
        transactForResultWrapped.recycle();
        return readString;
    }

    @Override
    public final DeviceSettings getExtras() {
        Parcel transactForResultWrapped = transactForResultWrapped(newRequestParcelWithMode(), 11);
        // VideoControllerStub.asInterface converts the raw binder from code 11 into the returned
        // type.
        DeviceSettings extras = VideoControllerStub.asInterface(transactForResultWrapped.readStrongBinder());
        transactForResultWrapped.recycle();
        return extras;
    }

    @Override
    public final String getVersion() {
        Parcel transactForResultWrapped = transactForResultWrapped(newRequestParcelWithMode(), 7);
        String readString = transactForResultWrapped.readString();
        transactForResultWrapped.recycle();
        return readString;
    }

    @Override
    public final String getDescription() {
        Parcel transactForResultWrapped = transactForResultWrapped(newRequestParcelWithMode(), 9);
        String readString = transactForResultWrapped.readString();
        transactForResultWrapped.recycle();
        return readString;
    }

    @Override
    public final double getScore() {
        Parcel transactForResultWrapped = transactForResultWrapped(newRequestParcelWithMode(), 8);
        // Code 8 replies with one double, read before the parcel is recycled.
        double readDouble = transactForResultWrapped.readDouble();
        transactForResultWrapped.recycle();
        return readDouble;
    }

    @Override
    public final List getAssets() {
        Parcel transactForResultWrapped = transactForResultWrapped(newRequestParcelWithMode(), 3);
        ArrayList list = transactForResultWrapped.readArrayList(ParcelUtil.CLASS_LOADER);
        transactForResultWrapped.recycle();
        return list;
    }

    @Override
    public final String getTitle() {
        Parcel transactForResultWrapped = transactForResultWrapped(newRequestParcelWithMode(), 6);
        String readString = transactForResultWrapped.readString();
        transactForResultWrapped.recycle();
        return readString;
    }

    @Override
    public final AdMetadata getRenderer() {
        Parcel transactForResultWrapped = transactForResultWrapped(newRequestParcelWithMode(), 31);
        // Code 31 returns a binder that SessionKey.asInterface converts.
        AdMetadata renderer = SessionKey.asInterface(transactForResultWrapped.readStrongBinder());
        transactForResultWrapped.recycle();
        return renderer;
    }

    @Override
    public final ObjectWrapper2 getIcon() {
        // Like getPrimaryInfo, but with code 18.
        return ErrorHandler2.readWrapper(transactForResultWrapped(newRequestParcelWithMode(), 18));
    }
}

/*
 * Client-side Binder proxy for a remote native ad mapper. Each method builds a request with
 * newRequestParcelWithMode, writes any ObjectWrapper2 arguments through ParcelUtil, and sends it
 * under a fixed transaction code. Getters go through transactForResultWrapped and read a single
 * value from the reply: an int used as a boolean, a string, float, double, list, Bundle, or a
 * strong binder turned into an interface by a stub's asInterface. Void calls such as tracking and
 * impression recording use transactVoidWrapped and read nothing back. The codes and the read order
 * must agree with the remote side.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class UnifiedNativeAdMapperProxy extends BinderInterfaceProxy implements ShareService {

    public UnifiedNativeAdMapperProxy(IBinder iBinder) {
        // The descriptor string names the remote interface for the base proxy, together with the
        // integer 2.
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper", 2);
    }

    @Override
    public final boolean isOverrideClickHandling() {
        Parcel response = transactForResultWrapped(newRequestParcelWithMode(), 17);
        ClassLoader classLoader = ParcelUtil.classLoader;
        // The flag arrives as an int: any nonzero value reads as true, so 0 gives false and 1 or
        // -1 give true.
        boolean result = response.readInt() != 0;
        // Recycle only after the value is read, because a recycled parcel goes back to the pool
        // and must not be touched again.
        response.recycle();
        return result;
    }

    @Override
    public final void trackView(ObjectWrapper2 view) {
        Parcel request = newRequestParcelWithMode();
        // The view is marshalled as an ObjectWrapper2 before the call with code 22, which returns
        // nothing to read.
        ParcelUtil.writeObjectWrapper(request, view);
        transactVoidWrapped(request, 22);
    }

    @Override
    public final DeviceSettings getVideoController() {
        Parcel response = transactForResultWrapped(newRequestParcelWithMode(), 11);
        // The reply holds a strong binder, which VideoControllerStub.asInterface turns into a
        // DeviceSettings interface.
        DeviceSettings result = VideoControllerStub.asInterface(response.readStrongBinder());
        response.recycle();
        return result;
    }

    @Override
    public final ImageBinder getIcon() {
        Parcel response = transactForResultWrapped(newRequestParcelWithMode(), 5);
        ImageBinder result = ImageStub.asInterface(response.readStrongBinder());
        response.recycle();
        return result;
    }

    @Override
    public final NameListService getMediaView() {
        Parcel response = transactForResultWrapped(newRequestParcelWithMode(), 12);
        NameListService result = AttributionInfoStub.asInterface(response.readStrongBinder());
        response.recycle();
        return result;
    }

    @Override
    public final String getBody() {
        Parcel response = transactForResultWrapped(newRequestParcelWithMode(), 2);
        String result = response.readString();
        response.recycle();
        return result;
    }

    @Override
    public final List getImages() {
        Parcel response = transactForResultWrapped(newRequestParcelWithMode(), 3);
        // ParcelUtil.classLoader is what the reply's list elements are instantiated with while
        // being read.
        ArrayList result = response.readArrayList(ParcelUtil.classLoader);
        response.recycle();
        return result;
    }

    @Override
    public final float getStarRating() {
        Parcel response = transactForResultWrapped(newRequestParcelWithMode(), 24);
        float result = response.readFloat();
        response.recycle();
        return result;
    }

    @Override
    public final void recordImpression() {
        transactVoidWrapped(newRequestParcelWithMode(), 19);
    }

    @Override
    public final ObjectWrapper2 getAdChoicesView() {
        // The whole reply is handed to ErrorHandler2.asObjectWrapper, which reads the wrapper out
        // of it.
        return ErrorHandler2.asObjectWrapper(transactForResultWrapped(newRequestParcelWithMode(), 14));
    }

    @Override
    public final String getPrice() {
        Parcel response = transactForResultWrapped(newRequestParcelWithMode(), 10);
        String result = response.readString();
        response.recycle();
        return result;
    }

    @Override
    public final double getRating() {
        Parcel response = transactForResultWrapped(newRequestParcelWithMode(), 8);
        double result = response.readDouble();
        response.recycle();
        return result;
    }

    @Override
    public final Bundle getExtras() {
        Parcel response = transactForResultWrapped(newRequestParcelWithMode(), 16);
        // The Bundle is read through ParcelUtil.readParcelable with Bundle.CREATOR and then cast.
        Bundle result = (Bundle) ParcelUtil.readParcelable(response, Bundle.CREATOR);
        response.recycle();
        return result;
    }

    @Override
    public final String getAdvertiser() {
        Parcel response = transactForResultWrapped(newRequestParcelWithMode(), 4);
        String result = response.readString();
        response.recycle();
        return result;
    }

    @Override
    public final void setTrackingViews(ObjectWrapper2 view, ObjectWrapper2 clickViews, ObjectWrapper2 impressionViews) {
        Parcel request = newRequestParcelWithMode();
        // The three wrappers are written in the order view, clickViews, impressionViews, and the
        // remote reader takes them in that same order.
        ParcelUtil.writeObjectWrapper(request, view);
        ParcelUtil.writeObjectWrapper(request, clickViews);
        ParcelUtil.writeObjectWrapper(request, impressionViews);
        transactVoidWrapped(request, 21);
    }

    @Override
    public final ObjectWrapper2 getMediaContentView() {
        return ErrorHandler2.asObjectWrapper(transactForResultWrapped(newRequestParcelWithMode(), 13));
    }

    @Override
    public final float getAspectRatio() {
        Parcel response = transactForResultWrapped(newRequestParcelWithMode(), 23);
        float result = response.readFloat();
        response.recycle();
        return result;
    }

    @Override
    public final void untrackView(ObjectWrapper2 view) {
        // Mirrors trackView, using code 20 instead of 22.
        Parcel request = newRequestParcelWithMode();
        ParcelUtil.writeObjectWrapper(request, view);
        transactVoidWrapped(request, 20);
    }

    @Override
    public final boolean isOverrideImpressionRecording() {
        Parcel response = transactForResultWrapped(newRequestParcelWithMode(), 18);
        ClassLoader classLoader = ParcelUtil.classLoader;
        boolean result = response.readInt() != 0;
        response.recycle();
        return result;
    }

    @Override
    public final String getCallToAction() {
        Parcel response = transactForResultWrapped(newRequestParcelWithMode(), 9);
        String result = response.readString();
        response.recycle();
        return result;
    }

    @Override
    public final float getScale() {
        // Same float-read-then-recycle pattern as getStarRating and getAspectRatio, under code 25.
        Parcel response = transactForResultWrapped(newRequestParcelWithMode(), 25);
        float result = response.readFloat();
        response.recycle();
        return result;
    }

    @Override
    public final ObjectWrapper2 getStoreView() {
        return ErrorHandler2.asObjectWrapper(transactForResultWrapped(newRequestParcelWithMode(), 15));
    }

    @Override
    public final String getHeadline() {
        // Headline and store (codes 6 and 7) follow getBody's string-read-then-recycle pattern.
        Parcel response = transactForResultWrapped(newRequestParcelWithMode(), 6);
        String result = response.readString();
        response.recycle();
        return result;
    }

    @Override
    public final String getStore() {
        Parcel response = transactForResultWrapped(newRequestParcelWithMode(), 7);
        String result = response.readString();
        response.recycle();
        return result;
    }


}

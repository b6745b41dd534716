/*
 * Binder stub that exposes a native app-install ad through transaction codes 2 to 19. Getter codes
 * read a value from the NativeAd data source, or the stored ad unit id, and write it after the
 * no-exception header. Codes 12 and 14 to 16 forward calls to the AdContext instead. Codes that
 * carry input read a Bundle and check that the request parcel is fully consumed before acting.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.util.List;

public final class NativeAppInstallAdStub extends BaseHolder implements NativeAppInstallAdApi {

    public final String adUnitId;
    public final AdContext adListener;
    public final NativeAd adDataSource;

    public NativeAppInstallAdStub(String adUnitId, AdContext adListener, NativeAd adDataSource) {
        super("com.google.android.gms.ads.internal.formats.client.INativeAppInstallAd");
        this.adUnitId = adUnitId;
        this.adListener = adListener;
        this.adDataSource = adDataSource;
    }

    @Override
    public final boolean dispatchTransact(int i, Parcel parcel, Parcel parcel2) {
        AdContext adListener = this.adListener;
        NativeAd nativeAd = this.adDataSource;
        switch (i) {
            // Wraps the AdContext itself in an ObjectWrapperUtil and returns it to the caller as a
            // binder.
            case 2:
                ObjectWrapperUtil objectWrapperUtil = new ObjectWrapperUtil(adListener);
                // The no-exception header always comes before the payload, because the remote
                // caller reads the exception status first.
                parcel2.writeNoException();
                ParcelSerializer.writeBinder(parcel2, objectWrapperUtil);
                return true;
            case 3:
                String headline = nativeAd.getHeadline();
                parcel2.writeNoException();
                parcel2.writeString(headline);
                return true;
            // Parcel.writeList writes each image by its runtime type, so the elements must be
            // types a Parcel can write.
            case 4:
                List imagesList = nativeAd.getImagesList();
                parcel2.writeNoException();
                parcel2.writeList(imagesList);
                return true;
            case 5:
                String body = nativeAd.getBody();
                parcel2.writeNoException();
                parcel2.writeString(body);
                return true;
            case 6:
                final ImageBinder icon = nativeAd.getPublicIcon();
                parcel2.writeNoException();
                ParcelSerializer.writeBinder(parcel2, icon);
                return true;
            case 7:
                String callToAction = nativeAd.getCallToAction();
                parcel2.writeNoException();
                parcel2.writeString(callToAction);
                return true;
            // The price as a double, separate from the string price returned for code 10.
            case 8:
                double nativePrice = nativeAd.getNativePrice();
                parcel2.writeNoException();
                parcel2.writeDouble(nativePrice);
                return true;
            case 9:
                String store = nativeAd.getStore();
                parcel2.writeNoException();
                parcel2.writeString(store);
                return true;
            case 10:
                String price = nativeAd.getPrice();
                parcel2.writeNoException();
                parcel2.writeString(price);
                return true;
            case 11:
                Bundle extras = nativeAd.getExtras();
                parcel2.writeNoException();
                ParcelSerializer.writeBundle(parcel2, extras);
                return true;
            // Carries no data either way beyond the reply header; it only notifies the listener.
            case 12:
                adListener.notifyReady();
                parcel2.writeNoException();
                return true;
            case 13:
                final VideoControllerBinder videoController = nativeAd.getMapperAd();
                parcel2.writeNoException();
                ParcelSerializer.writeBinder(parcel2, videoController);
                return true;
            // assertNoDataLeft must follow every read from the request, so any new argument has to
            // be read before it.
            case 14:
                Bundle bundle = (Bundle) ParcelSerializer.readParcelable(parcel, Bundle.CREATOR);
                ParcelSerializer.assertNoDataLeft(parcel);
                adListener.reportClick(bundle);
                parcel2.writeNoException();
                return true;
            // The boolean is encoded as the int 1 for true and 0 for false.
            case 15:
                Bundle bundle2 = (Bundle) ParcelSerializer.readParcelable(parcel, Bundle.CREATOR);
                ParcelSerializer.assertNoDataLeft(parcel);
                final boolean result = adListener.canHandle(bundle2);
                parcel2.writeNoException();
                parcel2.writeInt(result ? 1 : 0);
                return true;
            case 16:
                Bundle bundle3 = (Bundle) ParcelSerializer.readParcelable(parcel, Bundle.CREATOR);
                ParcelSerializer.assertNoDataLeft(parcel);
                adListener.handleEvent(bundle3);
                parcel2.writeNoException();
                return true;
            case 17:
                final MediaViewBinder headlineIcon = nativeAd.getHeadlineIcon();
                parcel2.writeNoException();
                ParcelSerializer.writeBinder(parcel2, headlineIcon);
                return true;
            case 18:
                final ObjectWrapper advertiserLogo = nativeAd.getAdvertiserLogo();
                parcel2.writeNoException();
                ParcelSerializer.writeBinder(parcel2, advertiserLogo);
                return true;
            // Returns the ad unit id held by this stub rather than a value from the data source.
            case 19:
                String str = this.adUnitId;
                parcel2.writeNoException();
                parcel2.writeString(str);
                return true;
            // Unknown codes, including 1, return false with nothing written.
            default:
                return false;
        }
    }
}

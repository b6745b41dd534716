/*
 * Serves a native content ad over Binder. Each transaction code returns one ad field, wraps the
 * click handler, or hands an incoming Bundle to the NativeAdEngine. Every handled code writes
 * writeNoException before any payload, which fixes the reply layout the caller reads. Codes that
 * are not handled return false.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.util.List;

public final class NativeContentAdStub extends AidlStub implements NativeContentAdApi {


   public final String descriptor;
   public final NativeAdEngine clickHandler;
   public final NativeAd contentAd;

   public NativeContentAdStub(String s, NativeAdEngine engine, NativeAd nativeAd)
   {
      // Sets the interface descriptor for the base stub; the descriptor field assigned below is
      // separate and is what code 17 returns.
      super("com.google.android.gms.ads.internal.formats.client.INativeContentAd");
      descriptor = s;
      clickHandler = engine;
      contentAd = nativeAd;
   }


    @Override
    public final boolean dispatchTransact(final int transactionCode, Parcel dataParcel, final Parcel reply)
    {
        // Each code is part of the contract with the calling side, so renumbering a case breaks
        // existing callers.
        switch (transactionCode)
        {
            case 2:
            {
                // Code 2 returns the engine wrapped in an ObjectWrapperUtil and written as a
                // parcelable.
                ObjectWrapperUtil objectwrapperutil = new ObjectWrapperUtil(clickHandler);
                reply.writeNoException();
                ParcelUtil.writeParcelable(reply, objectwrapperutil);
                return true;
            }
            case 3:
            {
                String headline = contentAd.getHeadline();
                reply.writeNoException();
                reply.writeString(headline);
                return true;
            }
            case 4:
            {
                // The list goes through Parcel.writeList, so every element must be a type Parcel
                // can write.
                List images = contentAd.getImagesList();
                reply.writeNoException();
                reply.writeList(images);
                return true;
            }
            case 5:
            {
                String body = contentAd.getBody();
                reply.writeNoException();
                reply.writeString(body);
                return true;
            }
            case 6:
            {
                AdImage secondaryIcon;
                // Reads the field directly rather than through a getter, so it locks the ad to see
                // a consistent value.
                synchronized (contentAd)
                {
                    secondaryIcon = contentAd.secondaryIcon;
                }
                reply.writeNoException();
                ParcelUtil.writeParcelable(reply, secondaryIcon);
                return true;
            }
            case 7:
            {
                String callToAction = contentAd.getCallToAction();
                reply.writeNoException();
                reply.writeString(callToAction);
                return true;
            }
            case 8:
            {
                String advertiser = contentAd.getAdvertiser();
                reply.writeNoException();
                reply.writeString(advertiser);
                return true;
            }
            case 9:
            {
                Bundle extras = contentAd.getExtras();
                reply.writeNoException();
                ParcelUtil.writeBundle(reply, extras);
                return true;
            }
            case 10:
                // Code 10 reads no input and replies with only the no-exception marker.
                clickHandler.notifyEvent();
                reply.writeNoException();
                return true;
            case 11:
            {
                MapperAd mapperAd = contentAd.getMapperAd();
                reply.writeNoException();
                ParcelUtil.writeParcelable(reply, mapperAd);
                return true;
            }
            case 12:
            {
                // Codes 12 to 14 each read one Bundle from the request and skip the rest of the
                // parcel before passing the Bundle to the engine.
                Bundle bundle = (Bundle) ParcelUtil.readParcelable(dataParcel, Bundle.CREATOR);
                ParcelUtil.skipRemaining(dataParcel);
                clickHandler.handleBundle(bundle);
                reply.writeNoException();
                return true;
            }
            case 13:
            {
                Bundle bundle = (Bundle) ParcelUtil.readParcelable(dataParcel, Bundle.CREATOR);
                ParcelUtil.skipRemaining(dataParcel);
                boolean flag = clickHandler.consumeBundle(bundle);
                reply.writeNoException();
                // The boolean result is sent as an int: 1 for true, 0 for false.
                reply.writeInt(flag ? 1 : 0);
                return true;
            }
            case 14:
            {
                Bundle bundle = (Bundle) ParcelUtil.readParcelable(dataParcel, Bundle.CREATOR);
                ParcelUtil.skipRemaining(dataParcel);
                clickHandler.reportBundle(bundle);
                reply.writeNoException();
                return true;
            }
            case 15:
            {
                AdIconInfo headlineIcon = contentAd.getHeadlineIcon();
                reply.writeNoException();
                ParcelUtil.writeParcelable(reply, headlineIcon);
                return true;
            }
            case 16:
            {
                ObjectHandle advertiserLogo = contentAd.getAdvertiserLogo();
                reply.writeNoException();
                ParcelUtil.writeParcelable(reply, advertiserLogo);
                return true;
            }
            case 17:
                reply.writeNoException();
                // Code 17 returns the string given as the first constructor argument.
                reply.writeString(descriptor);
                return true;
        }
        // Unhandled codes, including 1, return false and write nothing to the reply.
        return false;
    }


}

/*
 * Binder stub that receives app-open ad load results across processes and forwards them to an
 * optional listener. dispatchTransact decodes each transaction code, then calls onEvent for a
 * loaded ad or onRequest for a failure, and ignores status codes. With no listener, results are
 * still decoded and acknowledged but then dropped.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class AppOpenAdLoadCallbackStub extends AidlStub implements ServiceCallback {
    public final AdLoadListener callback;

    public AppOpenAdLoadCallbackStub(AdLoadListener adLoadCallback, String str) {
        super("com.google.android.gms.ads.internal.appopen.client.IAppOpenAdLoadCallback");
        this.callback = adLoadCallback;
    }

    @Override // unnamed.ServiceCallback
    public final void onEvent(RemoteResultCallback remote) {
        AdLoadListener adLoadCallback = this.callback;
        if (adLoadCallback != null) {
            // The ad is wrapped in AdLoader3 even when the incoming remote is null.
            adLoadCallback.onAdLoaded(new AdLoader3(remote));
        }
    }

    @Override // unnamed.ServiceCallback
    public final void onRequest(AdResponseInfoParcelable adResponseInfoParcelable) {
        AdLoadListener adLoadCallback = this.callback;
        if (adLoadCallback != null) {
            // The failure info is converted to its legacy form before it reaches the listener.
            adLoadCallback.onAdFailedToLoad(adResponseInfoParcelable.toLegacyResponseInfo());
        }
    }

    @Override // unnamed.ServiceCallback
    public final void onStatus(int i) {
    }

    @Override // unnamed.AidlStub
    public final boolean dispatchTransact(int i, Parcel parcel, Parcel reply) {
        // Code 1 carries the loaded ad's binder, code 2 an int that is read and discarded, and
        // code 3 the failure parcelable; any other code returns false without being handled.
        if (i == 1) {
            RemoteResultCallback remote;
            IBinder strongBinder = parcel.readStrongBinder();
            if (strongBinder == null) {
                remote = null;
            } else {
                // A same-process binder that already implements RemoteResultCallback is used
                // directly; otherwise calls go through an AppOpenAdProxy over the raw binder.
                IInterface queryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.appopen.client.IAppOpenAd");
                if (queryLocalInterface instanceof RemoteResultCallback) {
                    remote = (RemoteResultCallback) queryLocalInterface;
                } else {
                    remote = new AppOpenAdProxy(strongBinder);
                }
            }
            ParcelUtil.checkNoDataAvail(parcel);
            onEvent(remote);
            reply.writeNoException();
            return true;
        } else if (i == 2) {
            parcel.readInt();
            ParcelUtil.checkNoDataAvail(parcel);
            reply.writeNoException();
            return true;
        } else if (i != 3) {
            return false;
        } else {
            AdResponseInfoParcelable adResponseInfoParcelable = (AdResponseInfoParcelable) ParcelUtil.readParcelable(parcel, AdResponseInfoParcelable.CREATOR);
            ParcelUtil.checkNoDataAvail(parcel);
            onRequest(adResponseInfoParcelable);
            reply.writeNoException();
            return true;
        }
    }
}

/*
 * Receiving side of a binder callback: dispatchTransact turns code 1 into onStarted, code 2 into
 * onStatus with an int read from the parcel, and code 3 into onResultBundle with a parcelable;
 * subclasses supply those methods.
 */
package unnamed;

import android.os.Parcel;

public abstract class RewardedAdLoadCallbackStub extends AidlStub implements ConnectionCallback {

    public RewardedAdLoadCallbackStub() {
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
    }

    @Override
    public final boolean dispatchTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1: {
                this.onStarted();
                // The no-exception marker is written only after the callback returns.
                reply.writeNoException();
                return true;
            }
            case 2: {
                int errorCode = data.readInt();
                // Called after the arguments are read and before the callback runs.
                ParcelUtil.enforceNoData(data);
                this.onStatus(errorCode);
                reply.writeNoException();
                return true;
            }
            case 3: {
                AdResponseInfoParcelable info = (AdResponseInfoParcelable) ParcelUtil.readParcelable(data, AdResponseInfoParcelable.CREATOR);
                ParcelUtil.enforceNoData(data);
                this.onResultBundle(info);
                reply.writeNoException();
                return true;
            }
            // Unknown codes return false, marking the transaction as not handled.
            default:
                return false;
        }
    }
}

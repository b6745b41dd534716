/*
 * Receives binder transactions for an ad-click listener interface and forwards each click to the
 * wrapped AnimationCallback's onStop; only transaction code 1 is handled.
 */
package unnamed;

import android.os.Parcel;

public final class AdClickListenerStub extends AidlStub implements AdClickListener {
    public final AnimationCallback listener;

    public AdClickListenerStub(AnimationCallback animationCallback) {
        super("com.google.android.gms.ads.internal.client.IAdClickListener");
        this.listener = animationCallback;
    }

    @Override
    public final boolean dispatchTransact(int transactionId, Parcel inputParcel, Parcel outputParcel) {
        // Any code other than 1 is rejected with false, and nothing is written to the reply.
        if (transactionId != 1) {
            return false;
        }

        onAdClicked();
        outputParcel.writeNoException();
        return true;
    }

    @Override
    public final void onAdClicked() {
        this.listener.onStop();
    }
}

/*
 * Receives binder transactions for an interstitial callback and forwards them to the
 * RtbCallbackHandler held in the owner's transport. Code 2 reports success, code 3 reads an error
 * message string, and code 4 reads a parcelled ErrorDetails and passes it on through onResult.
 */
package unnamed;

import android.os.Parcel;

public final class InterstitialCallbackStub extends AidlStub implements AdCallbackInterface {
    public final TaggedTransport owner;

    public InterstitialCallbackStub(TaggedTransport taggedTransport) {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IInterstitialCallback");
        this.owner = taggedTransport;
    }

    @Override
    public final boolean dispatchTransact(int i, Parcel parcel, Parcel reply) {
        TaggedTransport taggedTransport = this.owner;
        if (i == 2) {
            ((RtbCallbackHandler) taggedTransport.transport).onSuccess();
        } else if (i == 3) {
            String readString = parcel.readString();
            // The parcel read is finished before the handler is called.
            ParcelUtil.finishReading(parcel);
            ((RtbCallbackHandler) taggedTransport.transport).onError(readString, 0);
        } else if (i != 4) {
            // For any other code it returns false and writes nothing to reply.
            return false;
        } else {
            ErrorDetails errorDetails = (ErrorDetails) ParcelUtil.readParcelable(parcel, ErrorDetails.CREATOR);
            ParcelUtil.finishReading(parcel);
            onResult(errorDetails);
        }
        // Every handled code writes a no-exception header to reply before returning true.
        reply.writeNoException();
        return true;
    }

    @Override
    public final void onResult(ErrorDetails errorDetails) {
        ((RtbCallbackHandler) this.owner.transport).onError(errorDetails);
    }
}

/*
 * Receives binder transactions and turns them into callbacks on a DrawableTinter. Code 1 reports
 * success with the stored value. Code 2 unmarshals an AdCallback and reports failure.
 */
package unnamed;

import android.os.Parcel;

public final class AdLoadCallbackStub extends BaseHolder implements OverlayCallback {
	public final DrawableTinter callback;
	public final Object value;

	public AdLoadCallbackStub(DrawableTinter callback, Object value) {
		super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
		this.callback = callback;
		this.value = value;
	}

	@Override
	public final boolean dispatchTransact(int n, Parcel parcelReader, Parcel parcelWriter) {
		// Unknown codes return false before any reply is written. Both handled codes end by
		// writing a no-exception reply and returning true.
		if (n != 1) {
			if (n != 2) {
				return false;
			} else {
				AdCallback adCallback = (AdCallback)
						ParcelSerializer.readParcelable(parcelReader, AdCallback.CREATOR);
				ParcelSerializer.checkNoDataAvail(parcelReader);
				onOverlayResult(adCallback);
			}
		} else {
			onOverlayClosed();
		}
		parcelWriter.writeNoException();
		return true;
	}

	@Override
	public final void onOverlayClosed() {
		DrawableTinter callback = this.callback;
		// Nothing is reported when either the callback or the value is null.
		if (callback != null) {
			Object value = this.value;
			if (value != null) {
				callback.onAdLoaded(value);
			}
		}
	}

	@Override
	public final void onOverlayResult(AdCallback adCallback) {
		DrawableTinter callback = this.callback;
		if (callback != null) {
			callback.onAdFailedToLoad(adCallback.toLegacyResponseInfo());
		}
	}
}

/*
 * Client-side binder proxy that sends in-stream ad callbacks to a remote object under a fixed
 * interface descriptor. onStarted sends transaction 1 with no arguments, and onResult sends
 * transaction 2 carrying the error code.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class InstreamAdCallbackProxy extends BinderInterfaceProxy implements RemoteService {
	public InstreamAdCallbackProxy(IBinder binder) {
		super(binder, "com.google.android.gms.ads.internal.instream.client.IInstreamAdCallback", 2);
	}

	@Override
	public final void onStarted() {
		Parcel parcel = newRequestParcelWithMode();
		transactVoidWrapped(parcel, 1);
	}

	@Override
	public final void onResult(int error) {
		Parcel data = newRequestParcelWithMode();
		data.writeInt(error);
		this.transactVoidWrapped(data, 2);
	}
}

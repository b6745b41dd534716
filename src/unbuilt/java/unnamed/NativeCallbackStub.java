/*
 * Binder stub that receives native-ad callbacks for a bidding request and relays them to the
 * RtbCallbackDispatcher held by the transport. Code 1 stores the received ad mapper on the request
 * handler and signals completion, code 2 passes an error message, and code 3 delivers response
 * info through onResponse. Other codes are reported as unhandled.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class NativeCallbackStub extends AidlStub implements ResponseListener {
	public final RtbAdRequestHandler holder;
	public final TaggedTransport listener;

	public NativeCallbackStub(RtbAdRequestHandler holder, TaggedTransport listener) {
		super("com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback");
		this.holder = holder;
		this.listener = listener;
	}

	@Override
	public final boolean dispatchTransact(int transactionCode, Parcel data, Parcel reply) {
		switch (transactionCode) {
			case 1:
				IBinder binder = data.readStrongBinder();
				ShareService adapter;
				if (binder == null) {
					adapter = null;
				} else {
					// A binder from this process yields its local object directly; otherwise calls
					// go through a new proxy over the binder.
					IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
					adapter = localInterface instanceof ShareService ? (ShareService) localInterface : new ShareServiceProxy(binder);
				}
				ParcelUtil.finishRead(data);
				// The mapper, which is null when no binder was sent, is stored before completion
				// is signaled.
				holder.adConfig = adapter;
				((RtbCallbackDispatcher) listener.transport).deliverComplete();
				break;

			case 2:
				String errorMessage = data.readString();
				ParcelUtil.finishRead(data);
				((RtbCallbackDispatcher) listener.transport).notifyMessage(errorMessage, 0);
				break;

			case 3:
				AdResponseInfoParcelable responseInfo = (AdResponseInfoParcelable) ParcelUtil.readParcelable(data, AdResponseInfoParcelable.CREATOR);
				ParcelUtil.finishRead(data);
				onResponse(responseInfo);
				break;

			default:
				// Returning false marks the code as unhandled, and no reply is written for it.
				return false;
		}
		// Every handled code reports success in the reply.
		reply.writeNoException();
		return true;
	}

	@Override
	public final void onResponse(AdResponseInfoParcelable makeRequest) {
		TaggedTransport call = listener;
		((RtbCallbackDispatcher) call.transport).deliverResponse(makeRequest);
	}
}

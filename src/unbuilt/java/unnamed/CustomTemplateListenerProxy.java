/*
 * Client side of a binder listener. onResult writes the given RemoteRegistry into a request parcel
 * from the base class and sends it as transaction 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class CustomTemplateListenerProxy extends BinderProxy implements
		RemoteCallback {

	public CustomTemplateListenerProxy(IBinder binder2) {
		super(
				binder2,
				"com.google.android.gms.ads.internal.formats.client.IOnCustomTemplateAdLoadedListener",
				2);
	}

	@Override
	public final void onResult(RemoteRegistry vn) {
		Parcel parcel = newRequestParcelWithMode();
		ParcelUtil.writeParcelable(parcel, vn);
		this.transactVoidWrapped(parcel, 1);
	}

}

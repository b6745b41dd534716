/*
 * Client-side binder proxy for the remote custom-rendered-ad-loaded listener interface, passing
 * the descriptor and 2 to the base class.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class CustomRenderedAdLoadedListener
		extends BaseRemoteProxy
		implements IInterface {
	public CustomRenderedAdLoadedListener(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.internal.customrenderedad.client.IOnCustomRenderedAdLoadedListener", 2);
	}
}

/*
 * Client-side binder proxy for an inspector-closed listener in another process.
 * onAdInspectorClosed writes the response info into a fresh parcel and sends it as transaction
 * code 1 under the listener's interface descriptor.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdInspectorClosedListenerProxy extends BinderProxy implements InspectorCallback {
   public AdInspectorClosedListenerProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.client.IOnAdInspectorClosedListener", 2);
   }

   @Override
   public final void onAdInspectorClosed(AdResponseInfoParcelable info) {
      Parcel data = this.obtainData();
      ParcelUtil.writeParcelable(data, info);
      this.transactVoidWrapped(data, 1);
   }
}

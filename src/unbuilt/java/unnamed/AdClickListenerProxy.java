/*
 * Client-side binder proxy that forwards click notifications to a remote listener object.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdClickListenerProxy extends BinderProxy implements AdClickListener {
   public AdClickListenerProxy(IBinder binder) {
      super(binder, "com.google.android.gms.ads.internal.client.IAdClickListener", 2);
   }

   @Override
   public final void onAdClicked() {
      Parcel request = this.newRequestParcelWithMode();
      // Sends the request parcel as transaction code 1, which the remote side must map to the
      // click callback.
      this.transactVoidWrapped(request, 1);
   }
}

/*
 * Sends an initialization batch over Binder. onBatchReceived writes the list as a typed list into
 * a fresh request parcel and hands it to transactVoidWrapped as transaction code 1, so the list
 * elements must be Parcelable.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import java.util.List;

public final class InitializationCallbackProxy extends BinderInterfaceProxy implements BatchResultListener {
   public InitializationCallbackProxy(IBinder delegate) {
      super(delegate, "com.google.android.gms.ads.internal.initialization.IInitializationCallback", 2);
   }

   @Override
   public final void onBatchReceived(List batchResult) {
      Parcel parcel = this.newRequestParcelWithMode();
      parcel.writeTypedList(batchResult);
      this.transactVoidWrapped(parcel, 1);
   }
}

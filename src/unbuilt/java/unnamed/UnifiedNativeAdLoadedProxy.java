/*
 * Binder proxy for a unified native ad loaded listener. notifyStatus writes its argument through
 * ParcelUtil.writeParcelable into a fresh request parcel and sends it as transaction code 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class UnifiedNativeAdLoadedProxy extends BinderInterfaceProxy implements StatusCallback {
   public UnifiedNativeAdLoadedProxy(IBinder delegate) {
      super(delegate, "com.google.android.gms.ads.internal.formats.client.IOnUnifiedNativeAdLoadedListener", 2);
   }

   @Override
   public final void notifyStatus(AdInfoInterface statusCode) {
      Parcel parcel = this.newRequestParcelWithMode();
      ParcelUtil.writeParcelable(parcel, statusCode);
      this.transactVoidWrapped(parcel, 1);
   }
}

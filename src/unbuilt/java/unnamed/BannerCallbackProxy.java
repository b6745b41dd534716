/*
 * Client-side Binder proxy for a banner callback interface, named by the descriptor string passed
 * to the base class.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class BannerCallbackProxy extends BinderInterfaceProxy implements MeasurementCallback {
  public BannerCallbackProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.internal.mediation.client.rtb.IBannerCallback", 2);
  }

  @Override
  public final void onResult(AdResponseInfoParcelable adResponseInfoParcelable) {
    Parcel newRequestParcelWithMode = newRequestParcelWithMode();
    ParcelUtil.writeParcelable(newRequestParcelWithMode, adResponseInfoParcelable);
    // Sends the parcel with transaction code 3 and no reply payload.
    transactVoidWrapped(newRequestParcelWithMode, 3);
  }
}

/*
 * Forwards full-screen content callback events across a binder, sending one transaction per event,
 * each on a fresh request parcel from the base class and each with its own transaction code.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class FullScreenCallbackProxy extends BinderProxy
        implements StatusListener
{
  public FullScreenCallbackProxy(IBinder binder)
  {
    super(binder, "com.google.android.gms.ads.internal.client.IFullScreenContentCallback", 2);
  }

  @Override
  public final void onStarted()
  {
    Parcel parcel = newRequestParcelWithMode();
    transactVoidWrapped(parcel, 3);
  }

  @Override
  public final void onStatus(AdResponseInfoParcelable info)
  {
    Parcel parcel = newRequestParcelWithMode();
    // Only the status event carries a payload; the other events send the parcel with no arguments.
    ParcelUtil.writeParcelable(parcel, info);
    transactVoidWrapped(parcel, 1);
  }

  @Override
  public final void onStopped()
  {
    Parcel parcel = newRequestParcelWithMode();
    transactVoidWrapped(parcel, 4);
  }

  @Override
  public final void onReset()
  {
    Parcel parcel = newRequestParcelWithMode();
    transactVoidWrapped(parcel, 2);
  }

  @Override
  public final void onError()
  {
    Parcel parcel = newRequestParcelWithMode();
    transactVoidWrapped(parcel, 5);
  }
}

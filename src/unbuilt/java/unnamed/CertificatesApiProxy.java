/*
 * Client-side binder proxy for the Google Play services certificates interface. isGoogleSigned
 * sends transaction 7 with an empty request and turns the reply into a boolean.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CertificatesApiProxy extends BinderInterfaceProxy implements CertificatesApi {
  public CertificatesApiProxy(IBinder binder) {
    super(binder, "com.google.android.gms.common.internal.IGoogleCertificatesApi", 1);
  }

  public boolean isGoogleSigned() throws RemoteException {
    Parcel newRequestParcelWithMode = newRequestParcelWithMode();
    Parcel transactForResultChecked = transactForResultChecked(newRequestParcelWithMode, 7);
    int flags = ParcelHelper.FLAGS;
    // Any nonzero int in the reply counts as true, and zero counts as false.
    boolean readBoolean = transactForResultChecked.readInt() != 0;
    // The reply is recycled straight after the read, so it must not be touched again.
    transactForResultChecked.recycle();
    return readBoolean;
  }
}

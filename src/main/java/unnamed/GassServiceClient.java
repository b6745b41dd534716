/*
 * Binds a binder to a proxy with a fixed interface descriptor and a constant.
 */
package unnamed;

import android.os.IBinder;

public final class GassServiceClient extends BinderInterfaceProxy {
   public GassServiceClient(IBinder binder) {
      super(binder, "com.google.android.gms.gass.internal.IGassService", 2);
   }
}

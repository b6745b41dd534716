/*
 * Binder proxy for a media content interface. getConfig sends an empty request parcel as
 * transaction 4 and converts the reply into an ObjectWrapper2 through ErrorHandler2.toWrapper.
 */
package unnamed;

import android.os.IBinder;

public final class MediaContentProxy extends BinderInterfaceProxy implements ConnectionService2 {
   public MediaContentProxy(IBinder delegate) {
      super(delegate, "com.google.android.gms.ads.internal.formats.client.IMediaContent", 2);
   }

   @Override
   public final ObjectWrapper2 getConfig() {
      return ErrorHandler2.toWrapper(this.transactForResultWrapped(this.newRequestParcelWithMode(), 4));
   }
}

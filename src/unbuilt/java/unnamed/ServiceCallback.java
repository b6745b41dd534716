/*
 * Binder interface receiving event callbacks, integer statuses and request info parcels.
 */
package unnamed;

import android.os.IInterface;

public interface ServiceCallback extends IInterface {
   void onEvent(RemoteResultCallback callback);

   void onStatus(int status);

   void onRequest(AdResponseInfoParcelable info);
}

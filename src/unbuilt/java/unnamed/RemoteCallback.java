/*
 * Binder interface whose one method hands back a RemoteRegistry.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteCallback extends IInterface {
   void onResult(RemoteRegistry registry);
}

/*
 * Binder interface whose callbacks report click, start, completion, dismissal and a boolean
 * result.
 */
package unnamed;

import android.os.IInterface;

public interface DeviceStateListener extends IInterface {
   void onClicked();

   void onCompleted();

   void onDismissed();

   void onResult(boolean value);

   void onStarted();
}

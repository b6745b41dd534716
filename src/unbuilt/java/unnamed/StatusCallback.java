/*
 * Binder interface for receiving status notifications that carry an AdInfoInterface.
 */
package unnamed;

import android.os.IInterface;

public interface StatusCallback extends IInterface {

  void notifyStatus(AdInfoInterface request);
}

/*
 * Binder interface for sending a timestamped event with Bundle arguments and an origin string, and
 * for reading an integer version.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface SessionService extends IInterface {

  void sendEvent(long timestamp, Bundle args, String event, String origin) throws RemoteException;

  int getVersion();
}

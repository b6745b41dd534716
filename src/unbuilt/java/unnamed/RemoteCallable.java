/*
 * Declares one operation turning a request object into a ListenableFuture, which may throw remote,
 * I/O, JSON or several request-stage failures.
 */
package unnamed;

import android.os.RemoteException;

import java.io.IOException;

import org.json.JSONException;

public interface RemoteCallable {
  ListenableFuture make(Object request)
      throws RemoteException,
          IOException,
          JSONException,
          CallFailedException,
          RequestFailedException,
          ResponseFailedException,
          ProcessingFailedException;
}

/*
 * Declares a binder-interface callback that receives an ad response as a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface BundleCallback extends IInterface {
    void onAdResponse(Bundle bundle) throws RemoteException;
}

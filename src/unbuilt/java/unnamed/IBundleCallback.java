/*
 * Declares an Android binder interface with three calls, each passing a Bundle and a
 * BundleResultCallback; the third call also takes a string key.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IBundleCallback extends IInterface {

    void onBundleReady(Bundle bundle, BundleResultCallback callback) throws RemoteException;

    void onBundleResult(Bundle bundle, BundleResultCallback callback) throws RemoteException;

    void dispatchBundleWithKey(String key, Bundle bundle, BundleResultCallback callback) throws RemoteException;

}

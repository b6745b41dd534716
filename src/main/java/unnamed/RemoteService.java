/*
 * Binder interface with two callbacks: one when work starts, one carrying an int result.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteService extends IInterface {

    void onResult(int result);

    void onStarted();
}

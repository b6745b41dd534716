/*
 * Binder interface that receives a result bundle, integer status codes and a start notification.
 */
package unnamed;

import android.os.IInterface;

public interface ConnectionCallback extends IInterface {
    void onResultBundle(AdResponseInfoParcelable adResponseInfoParcelable);

    void onStatus(int n);

    void onStarted();
}

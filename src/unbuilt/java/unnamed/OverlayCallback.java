/*
 * Binder interface notified when an overlay closes or returns ad response info.
 */
package unnamed;

import android.os.IInterface;

public interface OverlayCallback extends IInterface {
    void onOverlayClosed();

    void onOverlayResult(AdResponseInfoParcelable adResponseInfoParcelable);
}

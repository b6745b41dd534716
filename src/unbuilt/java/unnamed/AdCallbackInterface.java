/*
 * Binder interface whose single call delivers an ad response info parcelable.
 */
package unnamed;

import android.os.IInterface;

public interface AdCallbackInterface extends IInterface {
    void onResult(AdResponseInfoParcelable adResponseInfo);
}

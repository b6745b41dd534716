/*
 * Binder interface that receives an AdResponseInfoParcelable through onResponse.
 */
package unnamed;

import android.os.IInterface;

public interface ResponseListener extends IInterface {
    void onResponse(AdResponseInfoParcelable info);
}

/*
 * Binder callback that receives an ad response info parcelable through onResult.
 */
package unnamed;

import android.os.IInterface;

public interface  ResultListener extends IInterface{


    void onResult(AdResponseInfoParcelable adResponseInfoParcelable);

}

/*
 * Binder-capable callback that receives one AdResponseInfoParcelable result.
 */
package unnamed;

import android.os.IInterface;

public interface MeasurementCallback extends IInterface {
    void onResult(AdResponseInfoParcelable adResponseInfoParcelable);
}

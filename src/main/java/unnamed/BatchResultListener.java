/*
 * Binder-style callback interface that receives a list of batch results.
 */
package unnamed;

import android.os.IInterface;

import java.util.List;

public interface BatchResultListener extends IInterface {
    void onBatchReceived(final List batchResults);
}

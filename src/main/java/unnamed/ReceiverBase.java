/*
 * Base broadcast receiver whose subclasses all share one static SparseArray and a counter that
 * starts at 1.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.util.SparseArray;

public abstract class ReceiverBase extends BroadcastReceiver {
    public static final SparseArray receivers = new SparseArray();
    public static int counter = 1;
}

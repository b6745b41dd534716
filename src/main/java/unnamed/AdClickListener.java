/*
 * Declares a binder interface with a single callback fired when an ad is clicked.
 */
package unnamed;

import android.os.IInterface;

public interface AdClickListener extends IInterface {
   void onAdClicked();
}

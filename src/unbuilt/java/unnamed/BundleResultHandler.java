/*
 * Merges each incoming bundle into one owned Bundle and then notifies listeners with
 * AdState.READY. putString ignores its metadata argument.
 */
package unnamed;

import android.os.Bundle;

import java.util.Set;

public final class BundleResultHandler extends BoundsCalculator implements BundleWriter {

  public final Bundle bundle = new Bundle();

  public BundleResultHandler(Set mSetFlags) {
    super(mSetFlags);
  }

  @Override
  public synchronized void putString(Bundle bundle, String metadata) {
    // putAll overwrites keys that are already present with the incoming bundle's values.
    this.bundle.putAll(bundle);
    notifyListeners(AdState.READY);
  }
}

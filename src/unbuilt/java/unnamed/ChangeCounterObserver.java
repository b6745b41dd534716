/*
 * Counts content changes by incrementing the shared atomic counter in FeatureFlag on every
 * onChange call.
 */
package unnamed;

import android.database.ContentObserver;

public final class ChangeCounterObserver extends ContentObserver {
    public ChangeCounterObserver() {
        super(null);
    }

    @Override
    public final void onChange(boolean selfChange) {
        FeatureFlag.changeCount.incrementAndGet();
    }
}

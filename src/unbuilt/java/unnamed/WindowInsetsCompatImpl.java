/*
 * Wraps platform WindowInsets. The consumed state and the consume calls delegate to the platform
 * object. Stable insets are read from it lazily and cached, and a setter can replace the cached
 * value.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsCompatImpl extends WindowInsetsImpl {
    public Insets2 stableInsets = null;

    public WindowInsetsCompatImpl(InsetsHolder insetsHolder, WindowInsets platformInsets) {
        super(insetsHolder, platformInsets);
    }

    @Override
    public boolean isConsumed() {
        return platformInsets.isConsumed();
    }

    @Override
    public final Insets2 getStableInsets() {
        // Computed on the first call only; after setStableInsets the stored value wins over the
        // platform's, and setting null makes the next call recompute.
        if (stableInsets == null) {
            stableInsets = Insets2.of(
                    platformInsets.getStableInsetLeft(),
                    platformInsets.getStableInsetTop(),
                    platformInsets.getStableInsetRight(),
                    platformInsets.getStableInsetBottom());
        }
        return stableInsets;
    }

    @Override
    public void setStableInsets(Insets2 insets) {
        stableInsets = insets;
    }

    @Override
    public InsetsHolder consumeStableInsets() {
        // Each consume call builds a new holder around the platform's consumed insets, passing
        // null first, so this instance and its cache stay unchanged.
        return InsetsHolder.of(null, platformInsets.consumeStableInsets());
    }

    @Override
    public InsetsHolder consumeSystemWindowInsets() {
        return InsetsHolder.of(null, platformInsets.consumeSystemWindowInsets());
    }
}

/*
 * Insets wrapper for window insets that are already consumed; CONSUMED is one shared holder built
 * from the platform's WindowInsets.CONSUMED with no first argument.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class ConsumedWindowInsets extends BaseWindowInsets {
    public static final InsetsHolder CONSUMED = InsetsHolder.of(null, WindowInsets.CONSUMED);

    public ConsumedWindowInsets(InsetsHolder holder, WindowInsets windowInsets) {
        super(holder, windowInsets);
    }

    @Override
    public final void applyToView(View view) {
        // no-op for consumed instance
    }
}

package unnamed;

import android.graphics.drawable.GradientDrawable;

/**
 * Reporting stateful makes the framework pass state changes to this drawable.
 */
public final class StatefulGradientDrawable extends GradientDrawable {
    // Always reports itself as stateful
    @Override
    public final boolean isStateful() {
        return true;
    }
}

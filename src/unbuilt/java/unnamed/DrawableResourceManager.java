/*
 * Process-wide singleton that loads drawables through a TintManager and applies tint to drawables.
 * getInstance creates it lazily under the class lock and registers one DataUploader delegate on
 * the TintManager. getDrawable forwards to that manager under the instance lock. The static
 * tintDrawable mutates the drawable, then sets or clears a colour filter from the tint info and
 * the given state set.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.Log;

public final class DrawableResourceManager {
    private static final String TAG = "ResourceManagerInternal";
    public static final PorterDuff.Mode DEFAULT_MODE = PorterDuff.Mode.SRC_IN;
    public static DrawableResourceManager INSTANCE;
    public TintManager mTintManager;

    public static synchronized DrawableResourceManager getInstance() {
        if (INSTANCE == null) {
            create();
        }
        return INSTANCE;
    }

    /**
     * Synchronized and rechecked, so there is only one instance and one delegate registration even
     * when create is called directly.
     */
    public static synchronized void create() {
        if (INSTANCE == null) {
            INSTANCE = new DrawableResourceManager();
            INSTANCE.mTintManager = TintManager.get();
            INSTANCE.mTintManager.addDelegate(new DataUploader());
        }
    }

    /**
     * Acts only when mutate() returns the same object. Otherwise the drawable is left untouched
     * and a debug message is logged.
     */
    public static void tintDrawable(Drawable drawable, ThrottledConfigLoader tintInfo, int[] stateSet) {
        final PorterDuff.Mode mode = TintManager.DEFAULT_MODE;
        final int[] state = drawable.getState();
        final int[] defaultStates = StateSets.DEFAULT;
        // Mutate the drawable...
        if (drawable.mutate() == drawable) {
            // Re-apply the state so a stateful LayerDrawable refreshes its layers
            if (drawable instanceof LayerDrawable && drawable.isStateful()) {
                // Drawable.setState acts only when the state array changes, so clearing it first
                // makes the restore count as a change.
                drawable.setState(new int[]{});
                drawable.setState(state);
            }
            final boolean hasTint = tintInfo.hasTintList;
            final boolean hasTintMode = tintInfo.hasTintMode;

            if (hasTint || hasTintMode) {
                PorterDuffColorFilter filter = null;
                ColorStateList tintList = hasTint ? (ColorStateList) tintInfo.tintList : null;
                // A missing tint mode falls back to TintManager.DEFAULT_MODE, so a tint list alone
                // still gets a mode.
                PorterDuff.Mode tintMode = hasTintMode
                        ? (PorterDuff.Mode) tintInfo.tintMode
                        : TintManager.DEFAULT_MODE;
                // The colour is taken for stateSet, not for the drawable's own state, and is 0
                // when no entry matches. Without a tint list the filter passed is null, which
                // removes any filter.
                drawable.setColorFilter(
                        tintList != null && tintMode != null
                                ? TintManager.getPorterDuffColorFilter(
                                        tintList.getColorForState(stateSet, 0), tintMode)
                                : filter);
            } else {
                // With neither a tint list nor a tint mode, any earlier filter is cleared.
                drawable.clearColorFilter();
            }

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                // Pessimistically invalidate self to cause a redraw
                drawable.invalidateSelf();
            }
        } else {
            Log.d(TAG, "Mutated drawable is not the same instance as the input.");
        }
    }

    public final synchronized Drawable getDrawable(Context context, int resId) {
        return mTintManager.getDrawable(context, resId);
    }
}

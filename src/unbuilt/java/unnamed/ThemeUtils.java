/*
 * Resolves colors from the current theme for tinting. Single-attribute lookups share
 * TINT_ATTRS_BUFFER, writing the attribute into it before each obtainStyledAttributes call, and
 * every TypedArray is recycled in a finally block. getDisabledThemeColor prefers a stateful color
 * list and otherwise fades the plain theme color by the theme's disabledAlpha.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeUtils {
    /**
     * Holds one TypedValue per thread, created on first use and then reused.
     */
    public static final ThreadLocal typedValueLocal = new ThreadLocal();
    /**
     * A negative attribute in a state set matches when that state is absent, so this set selects
     * the disabled state.
     */
    public static final int[] DISABLED_STATE_SET = {-android.R.attr.state_enabled};
    public static final int[] FOCUSED_STATE_SET = {android.R.attr.state_focused};
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
    public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    public static final int[] EMPTY_STATE_SET = new int[0];
    public static final int[] TINT_ATTRS_BUFFER = new int[1];

    public static int getDisabledThemeColor(Context context, int colorAttr) {
        ColorStateList csl = getColorStateList(context, colorAttr);
        if (csl != null && csl.isStateful()) {
            return csl.getColorForState(DISABLED_STATE_SET, csl.getDefaultColor());
        }
        TypedValue typedValue = (TypedValue) typedValueLocal.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            typedValueLocal.set(typedValue);
        }
        context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, typedValue, true);
        float disabledAlpha = typedValue.getFloat();
        int base = getThemeColor(context, colorAttr);
        // For example, a base color with alpha 255 and a disabledAlpha of 0.5 gives round(127.5) =
        // 128 as the new alpha.
        int alpha = Math.round(((float) Color.alpha(base)) * disabledAlpha);
        return ColorMath.withAlpha(base, alpha);
    }

    public static void checkAppCompatTheme(Context context, View view) {
        TypedArray a = context.obtainStyledAttributes(StyleableIds.styleableShadow);
        try {
            if (!a.hasValue(117)) {
                Log.e("ThemeUtils", "View " + view.getClass() + " is an AppCompat widget that" + " can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            a.recycle();
        }
    }

    public static int getThemeColor(Context context, int attr) {
        int[] attrs = TINT_ATTRS_BUFFER;
        attrs[0] = attr;
        TypedArray a = context.obtainStyledAttributes(null, attrs);
        try {
            // Returns 0 when the attribute has no color value.
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    public static ColorStateList getColorStateList(Context context, int ta) {
        int[] attrs = TINT_ATTRS_BUFFER;
        attrs[0] = ta;
        TypedArray a = context.obtainStyledAttributes(null, attrs);
        try {
            // A resource reference is resolved through GeneralUtils.getColorStateList first. A
            // missing reference, an id of 0 or a null result falls back to the TypedArray's own
            // color list, which may be null.
            if (a.hasValue(0)) {
                int resourceId = a.getResourceId(0, 0);
                if (resourceId != 0) {
                    ColorStateList csl = GeneralUtils.getColorStateList(context, resourceId);
                    if (csl != null) {
                        return csl;
                    }
                }
            }
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }
}

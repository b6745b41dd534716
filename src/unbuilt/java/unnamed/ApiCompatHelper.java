/*
 * Groups thin static wrappers over framework calls on drawables, outlines, checked text views,
 * action bar containers, themes and media descriptions. Each wrapper passes its arguments
 * unchanged to a single platform method and returns that method's result, if any.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaDescription;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.ActionBarContainer;

public abstract class ApiCompatHelper {

    public static boolean canApplyConstantStateTheme(Drawable.ConstantState constantState) {
        return constantState.canApplyTheme();
    }

    public static void getOutline(Drawable drawable, Outline outline) {
        drawable.getOutline(outline);
    }

    /**
     * Same body as getOutline; both fill the given outline from the drawable.
     */
    public static void getOutlineCompat(Drawable drawable, Outline outline) {
        drawable.getOutline(outline);
    }

    /**
     * The builder is returned as Object, so callers must cast it to MediaDescription.Builder
     * before using it.
     */
    public static Object newMediaDescriptionBuilder() {
        return new MediaDescription.Builder();
    }

    public static void setCheckMarkTintList(CheckedTextView checkedTextView, ColorStateList colorStateList) {
        checkedTextView.setCheckMarkTintList(colorStateList);
    }

    public static void setCheckMarkTintMode(CheckedTextView checkedTextView, PorterDuff.Mode mode) {
        checkedTextView.setCheckMarkTintMode(mode);
    }

    public static void invalidateActionBarOutline(ActionBarContainer actionBarContainer) {
        actionBarContainer.invalidateOutline();
    }

    /**
     * Gives back the Resources object the theme was created from.
     */
    public static Resources getThemeResources(Resources.Theme theme) {
        return theme.getResources();
    }
}

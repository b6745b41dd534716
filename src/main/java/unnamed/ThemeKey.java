/*
 * Bundles a tint list and a configuration with a theme's hash code. A missing theme is recorded as
 * hash 0.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ThemeKey {
    public final ColorStateList tint;
    public final Configuration configuration;
    public final int themeHash;

    public ThemeKey(ColorStateList colorStateList, Configuration configuration, Resources.Theme theme) {
        this.tint = colorStateList;
        this.configuration = configuration;
        // Only the theme's hash is stored, not the theme itself, so two different themes with
        // equal hashes look the same here.
        this.themeHash = theme == null ? 0 : theme.hashCode();
    }
}

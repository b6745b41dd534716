/*
 * Picks style 0 whenever the default-style config flag is true, and otherwise defers to
 * StyleHelper's preferred style for the context.
 */
package unnamed;

import android.content.Context;

public final class SettingsAwareHelper extends StyleHelper {
    @Override
    public final int getPreferredStyle(Context context) {
        if (((Boolean) ConfigManager.manager.registry.getFlagValue(ConfigKeys.DEFAULT_STYLE_FLAG)).booleanValue()) {
            return 0;
        }
        return super.getPreferredStyle(context);
    }
}

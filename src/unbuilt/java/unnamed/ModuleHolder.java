/*
 * Keeps a single ClassModule keyed on ModuleHolder and looks up its SettingsStore for a given
 * context through StateFlowHolder.provider.
 */
package unnamed;

import android.content.Context;

public final class ModuleHolder
{
    public static final Module[] modules;

    static {
        modules = new Module[] { new ClassModule(ModuleHolder.class) };
    }

    public static final SettingsStore getModule(final ModuleHolder holder, final Context context) {
        return StateFlowHolder.provider.get(context, ModuleHolder.modules[0]);
    }
}

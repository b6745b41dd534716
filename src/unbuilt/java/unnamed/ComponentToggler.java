package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Only static members; no instance state.
 */
public abstract class ComponentToggler {
    public static final String TAG =
            WorkLogger.createTag("PackageManagerHelper");

    /**
     * Enables or disables a specific package component, whether it be an Activity,
     * BroadcastReceiver, or Service.
     *
     * @param context the application {@link android.content.Context}.
     * @param clazz   the class of the component to enable or disable.
     * @param enabled whether the component should be enabled.
     */
    public static void setComponentEnabled(
            final Context context,
            final Class<?> clazz,
            final boolean enabled) {
        try {
            // DONT_KILL_APP keeps the app process running when the component state changes.
            context.getPackageManager()
                    .setComponentEnabledSetting(
                            new ComponentName(context, clazz.getName()),
                            enabled
                                    ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                                    : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);
            WorkLogger.getInstance().debug(TAG, clazz.getName() + " " + (enabled ? "enabled" : "disabled"));
        } catch (final Exception e) {
            WorkLogger.getInstance().error(
                    TAG,
                    Strings.join(
                            clazz.getName(),
                            " could not be ",
                            enabled ? "enabled" : "disabled"),
                    e);
        }
    }

}

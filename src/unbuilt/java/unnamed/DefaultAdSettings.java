/*
 * Settings whose base is initialised with the values from SettingsDefaults.create().
 */
package unnamed;

public final class DefaultAdSettings extends BaseSettings {
    public DefaultAdSettings() {
        super(SettingsDefaults.create());
    }
}

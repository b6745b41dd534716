/*
 * Settings object built on the default SettingsMessage3 instance, with no members of its own.
 */
package unnamed;

public final class DefaultCoroutineScope extends BaseSettings {

    public DefaultCoroutineScope() {
        super(SettingsMessage3.getDefaultInstance());
    }
}

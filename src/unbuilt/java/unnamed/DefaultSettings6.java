/*
 * ProtoMessage10 subclass built over the SettingsRegistry default instance.
 */
package unnamed;

public final class DefaultSettings6 extends ProtoMessage10 {
    public DefaultSettings6() {
        super(SettingsRegistry.getDefaultInstance());
    }
}

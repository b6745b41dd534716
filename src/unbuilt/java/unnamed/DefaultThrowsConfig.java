/*
 * Creates a ProtoMessage10 built from ThrowsConfigs.throwsConfig().
 */
package unnamed;

public final class DefaultThrowsConfig extends ProtoMessage10 {
    public DefaultThrowsConfig() {
        super(ThrowsConfigs.throwsConfig());
    }
}

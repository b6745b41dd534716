/*
 * Stateless singleton whose getVersionCode asks ApiLevelUtils.getSdkExtensionVersion on every
 * call.
 */
package unnamed;

public final class ConfigHolder3 {
    public static final ConfigHolder3 INSTANCE = new ConfigHolder3();

    public final int getVersionCode() {
        return ApiLevelUtils.getSdkExtensionVersion();
    }
}

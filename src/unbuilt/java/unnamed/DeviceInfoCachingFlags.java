/*
 * Holds one long config flag: a device-info caching expiry whose default is 300000 ms, which is
 * five minutes.
 */
package unnamed;

public abstract class DeviceInfoCachingFlags {
    public static final ConfigFlag DEVICE_INFO_CACHING_EXPIRY_MS;

    static {
        DEVICE_INFO_CACHING_EXPIRY_MS = ConfigFlag.ofLong("gads:device_info_caching_expiry_ms:expiry", 300000L);
    }
}

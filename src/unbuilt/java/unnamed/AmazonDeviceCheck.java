/*
 * Exposes defaultVersion, which the static initializer sets to 0 before comparing AudioMath's
 * manufacturer and model strings.
 */
package unnamed;

public abstract class AmazonDeviceCheck {
    public static final int defaultVersion;

    public AmazonDeviceCheck() {
    }

    static {
        defaultVersion = 0;
        if ("Amazon".equals(AudioMath.manufacturer)) {
            String model = AudioMath.model;
            if (!"AFTM".equals(model)) {
                "AFTB".equals(model);
            }
        }
    }
}

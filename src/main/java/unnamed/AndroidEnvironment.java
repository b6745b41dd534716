/*
 * Detects once, when the class loads, whether the code runs on a real Android runtime. It probes
 * for two classes by name, and isAndroidRuntime is true only when libcore.io.Memory loads and
 * org.robolectric.Robolectric does not.
 */
package unnamed;

public abstract class AndroidEnvironment {
    public static final Class memoryClass;
    public static final boolean robolectricClass;

    public static boolean isAndroidRuntime() {
        return memoryClass != null && !robolectricClass;
    }

    static {
        Class memory = null;
        // Any Throwable, not just a missing class, leaves the probe result null.
        try {
            memory = Class.forName("libcore.io.Memory");
        } catch (Throwable e) {
            // Ignore error.
        }
        memoryClass = memory;

        Class robolectric = null;
        try {
            robolectric = Class.forName("org.robolectric.Robolectric");
        } catch (Throwable e) {
            // Ignore error.
        }
        robolectricClass = robolectric != null;
    }
}

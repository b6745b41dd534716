/*
 * Reads the Android SDK level once at class load into sdkInt, or null where it can't be read.
 */
package unnamed;

public abstract class AndroidSdkVersion {

    public static final Integer sdkInt;

    static {
        Integer result = null;

        // Read Build.VERSION.SDK_INT reflectively; null when unavailable or not positive
        Integer value;
        try {
            // Reflection avoids a compile-time Android dependency, and any thrown error leaves the
            // value null.
            Class<?> clz = Class.forName("android.os.Build$VERSION");
            Object fieldValue = clz.getField("SDK_INT").get(null);
            value = fieldValue instanceof Integer ? (Integer) fieldValue : null;
        } catch (Throwable e) {
            value = null;
        }

        if (value != null && value > 0) {
            result = value;
        }

        value = result;

        sdkInt = value;
    }
}

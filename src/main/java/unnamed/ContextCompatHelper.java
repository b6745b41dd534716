/*
 * Static pass-throughs that forward service lookup, service-name lookup and color lookup straight
 * to the given Context, adding no checks or caching of their own.
 */
package unnamed;

import android.content.Context;

public abstract class ContextCompatHelper {
    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }

    public static int getColor(Context context, int i) {
        return context.getColor(i);
    }

    public static String getSystemServiceName(Context context, Class<?> serviceClass) {
        return context.getSystemServiceName(serviceClass);
    }
}

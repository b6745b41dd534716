/*
 * Runs as a privileged action that reads each field declared on sun.misc.Unsafe and returns the
 * first value that is an Unsafe instance, or null if no field holds one.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeFetcher implements PrivilegedExceptionAction {
    @Override
    public final Object run() throws IllegalAccessException {
        Field[] fieldArray = Unsafe.class.getDeclaredFields();
        int n = fieldArray.length;
        for (int i = 0; i < n; ++i) {
            Field field = fieldArray[i];
            field.setAccessible(true);
            Class<Unsafe> unsafeClass = Unsafe.class;
            // A null receiver reads a static field.
            Object value = field.get(null);
            if (!unsafeClass.isInstance(value)) continue;
            return Unsafe.class.cast(value);
        }
        return null;
    }
}

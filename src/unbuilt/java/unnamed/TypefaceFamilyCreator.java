/*
 * Creates a Typeface from a single font-family object by reflectively calling Typeface's
 * non-public static createFromFamiliesWithDefault. findCreateMethod resolves that method for an
 * array of the given class. createTypeface wraps its argument in a one-element array of the
 * inherited fontFamilyClass and invokes the inherited createMethod.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceFamilyCreator extends TypefaceReflectionBase {
    @Override
    public final Typeface createTypeface(final Object o) {
        try {
            final Object array = Array.newInstance(this.fontFamilyClass, 1);
            Array.set(array, 0, o);
            // This is a static call, so the receiver is null; "sans-serif" and two -1 ints fill
            // the remaining parameters, and reflection failures are rethrown unchecked.
            return (Typeface) this.createMethod.invoke(null, array, "sans-serif", -1, -1);
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        } catch (InvocationTargetException ex2) {
            throw new RuntimeException(ex2);
        }
    }

    @Override
    public final Method findCreateMethod(final Class clazz) throws NoSuchMethodException {
        final Class<Typeface> type = Typeface.class;
        final Class<?> class1 = Array.newInstance(clazz, 1).getClass();
        final Class<?> type2 = Integer.TYPE;
        final Method declaredMethod = type.getDeclaredMethod("createFromFamiliesWithDefault", class1, String.class, type2, type2);
        declaredMethod.setAccessible(true);
        return declaredMethod;
    }
}

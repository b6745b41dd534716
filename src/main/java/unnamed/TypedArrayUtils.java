/*
 * Static helper that returns the value type of a TypedArray entry at an index.
 */
package unnamed;

import android.content.res.TypedArray;

public abstract class TypedArrayUtils {
    public static int getAttributeType(TypedArray a, int index) {
        return a.getType(index);
    }
}

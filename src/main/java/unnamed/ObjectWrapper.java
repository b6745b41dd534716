/*
 * Holds one mutable value that can be serialized and prints as that value, or "null" when it is
 * unset.
 */
package unnamed;

import java.io.Serializable;

public final class ObjectWrapper implements Serializable {
    public Object payload;

    @Override
    public final String toString() {
        return String.valueOf(this.payload);
    }
}

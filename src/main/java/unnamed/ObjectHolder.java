/*
 * Wraps one fixed reference so it can be serialized and printed, giving "null" when it holds null.
 */
package unnamed;

import java.io.Serializable;

public final class ObjectHolder implements Serializable {
    public final Object value;

    public ObjectHolder(Object value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}

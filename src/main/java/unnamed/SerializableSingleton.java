/*
 * Holds one shared instance, and deserialization maps every copy back to it.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableSingleton implements Serializable {
    public static final SerializableSingleton INSTANCE = new SerializableSingleton();

    private Object readResolve() {
        return INSTANCE;
    }
}

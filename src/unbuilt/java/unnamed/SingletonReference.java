/*
 * Reports ConfigSource.instance's level; serialization substitutes SerializedSingleton.INSTANCE
 * for this object.
 */
package unnamed;

import java.io.Serializable;

public final class SingletonReference
extends ConfigSource
implements Serializable {
    @Override
    public final int getLevel() {
        return ConfigSource.instance.getLevel();
    }

    private final Object writeReplace() {
        return SerializedSingleton.INSTANCE;
    }
}

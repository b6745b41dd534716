/*
 * Lazily resolves one process-wide registry: the first caller reflectively asks
 * ExtensionRegistryClassHolder's class for its empty registry, falls back to EMPTY, and caches the
 * result.
 */
package unnamed;

import java.util.Collections;

public final class RegistryHolder {

    public static final RegistryHolder EMPTY;
    public static volatile RegistryHolder cachedRegistry;

    static {
        try {
            // Loads that class by name if present; its absence is tolerated and EMPTY is still
            // built.
            Class.forName("androidx.datastore.preferences.protobuf.Extension");
        } catch (ClassNotFoundException e) {
            // Expected.
        }
        EMPTY = new RegistryHolder();
    }

    public RegistryHolder() {
        Collections.emptyMap();
    }

    public static RegistryHolder getInstance() {
        RegistryHolder registry = cachedRegistry;
        if (registry == null) {
            // The volatile field makes the unlocked read safe to publish, and the second read
            // under the lock stops two threads both resolving.
            synchronized (RegistryHolder.class) {
                registry = cachedRegistry;
                if (registry == null) {
                    // Use the full registry's empty instance if available, else fall back to EMPTY.
                    Class registryClass = ExtensionRegistryClassHolder.registryClass;
                    registry = EMPTY;
                    if (registryClass != null) {
                        try {
                            // Any reflective failure, including a result of another type, leaves
                            // EMPTY in place.
                            registry = (RegistryHolder) registryClass.getDeclaredMethod("getEmptyRegistry").invoke(null);
                        } catch (Exception e) {
                        }
                    }
                    cachedRegistry = registry;
                }
            }
        }
        return registry;
    }

}

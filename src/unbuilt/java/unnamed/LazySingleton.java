/*
 * Provides one process-wide instance, created on first use by RegistryFactory, with double-checked
 * locking on a volatile field. EMPTY is a separate instance built directly by the constructor.
 */
package unnamed;

import java.util.Collections;

public final class LazySingleton {
    public static final LazySingleton EMPTY = new LazySingleton();
    public static volatile LazySingleton instance = null;

    public LazySingleton() {
        Collections.emptyMap();
    }

    public static LazySingleton getInstance() {
        // Reading the volatile field once into a local lets the fast path return without taking
        // the lock.
        LazySingleton current = instance;
        if (current != null) {
            return current;
        }
        LazySingleton created;
        synchronized (LazySingleton.class) {
            // Checking again under the lock ensures that threads racing past the first check
            // create only one instance.
            created = instance;
            if (created == null) {
                return instance = RegistryFactory.create();
            }
        }
        return created;
    }
}

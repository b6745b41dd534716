/*
 * Holds a process-wide initialization flag in an AtomicBoolean, read atomically by isInitialized,
 * beside a shared logger.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

public abstract class InitializationState {

    public static final Logger LOGGER = Logger.getLogger(InitializationState.class.getName());

    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    public static boolean isInitialized() {
        return initialized.get();
    }
}

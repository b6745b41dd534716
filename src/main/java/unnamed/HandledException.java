/*
 * Pairs a throwable with a handled flag stored as an int, so the flag can be flipped atomically
 * through a shared field updater.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Holds a throwable together with a flag telling whether it was handled.
 */
public class HandledException {
    /**
     * One updater serves every instance; it needs the target to be a volatile int field, which is
     * why the flag is not a boolean.
     */
    public static final AtomicIntegerFieldUpdater<HandledException> HANDLED_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(HandledException.class, "_handled");

    public final Throwable cause;
    /**
     * 1 means handled and 0 means not handled, as set by the constructor.
     */
    private volatile int _handled;

    public HandledException(Throwable cause, boolean handled) {
        this.cause = cause;
        this._handled = handled ? 1 : 0;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '[' + cause + ']';
    }
}

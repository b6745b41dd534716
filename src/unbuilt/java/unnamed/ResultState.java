/*
 * Pairs a volatile _state field with a shared field updater for atomic updates.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ResultState extends ResultBase {
    /**
     * The updater finds the field by name and requires it to be volatile.
     */
    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ResultState.class, Object.class, "_state");

    private volatile Object _state;
}

/*
 * Holds a volatile set and a volatile int count, and picks once at class load one shared helper
 * that reaches both fields through atomic field updaters, or a fallback helper when those cannot
 * be built. Subclasses give the starting count through the constructor.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class AggregateStateBase extends AbstractPeriodHolder {
    public static final Logger logger = Logger.getLogger(AggregateStateBase.class.getName());
    public static final Checks helper;
    /**
     * Starts null; the updater finds it by the string "native_", so renaming it makes updater
     * creation throw and selects the fallback.
     */
    public volatile Set native_ = null;
    /**
     * Must stay a volatile int, or the int updater fails to build.
     */
    public volatile int public_;

    static {
        Checks accessor;
        // Kept so the failure is logged only after the helper is assigned.
        Throwable failure = null;
        try {
            accessor = new AtomicFieldAccessor(
                    AtomicReferenceFieldUpdater.newUpdater(
                            AggregateStateBase.class,
                            Set.class,
                            "native_"),
                    AtomicIntegerFieldUpdater.newUpdater(
                            AggregateStateBase.class,
                            "public_"));
        } catch (RuntimeException | Error e) {
            // Falls back when the field updaters cannot be created.
            failure = e;
            accessor = new FallbackFieldAccessor();
        }

        helper = accessor;
        // A failure is logged once at SEVERE, and the class still loads with the fallback.
        if (failure != null) {
            logger.logp(Level.SEVERE, "com.google.common.util.concurrent.AggregateFutureState", "<clinit>", "SafeAtomicHelper is broken!", failure);
        }
    }

    public AggregateStateBase(int count) {
        // The count is set with a plain volatile write, not through the helper.
        this.public_ = count;
    }
}

/*
 * Holds a shared clock, initially the system clock, and a global lock object.
 */
package unnamed;

abstract public class GlobalConstants {

    /**
     * The field is volatile, so a replaced clock is seen by all threads.
     */
    public static volatile Optional clock;
    public static final Object lock;

    static {
        clock = SystemClock.INSTANCE;

        lock = new Object();
    }
}

/*
 * Abstract Runnable holding a mutable millisecond delay and a WorkLogger; subclasses supply run.
 */
package unnamed;

public abstract class DelayedTask2 implements Runnable {
    public long delayMillis;
    public WorkLogger callback;

    public DelayedTask2(long delayMillis, WorkLogger callback) {
        this.delayMillis = delayMillis;
        this.callback = callback;
    }
}

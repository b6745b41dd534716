/*
 * Subclass of BaseMessage, built with 12 and 3, whose offer and poll each run while holding one
 * shared lock object.
 */
package unnamed;

public final class SynchronizedBaseWrapper extends BaseMessage {
    public final Object lock=new Object();
    public SynchronizedBaseWrapper() {
        super(12,3);
    }
    @Override
    public final boolean offer(Object e) {
        synchronized (lock){
            return super.offer(e);
        }
    }

    @Override
    public final Object poll() {
        synchronized (lock){
            return super.poll();
        }
    }
}

/*
 * Gives out one monitor object through getLock(); the no-argument constructor also attaches a
 * HandlerCallback to a Handler on the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainLock implements Provider3 {
    public static MainLock INSTANCE;
    public final Object lock;

    public MainLock(Object lock) {
        this.lock = lock;
    }

    public MainLock() {
        this.lock = new Object();
        new Handler(
                Looper.getMainLooper(),
                new HandlerCallback(this, 0)
        );
    }

    @Override
    public Object getLock() {
        return lock;
    }

    /**
     * The synchronized block is empty, so this call just blocks until any other thread holding the
     * lock releases it.
     */
    public void lockAndRelease() {
        synchronized (lock) {
        }
    }
}

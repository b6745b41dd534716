/*
 * Background thread that calls onTimeout on a result source unless its latch is counted down
 * within the given time. The source is held weakly, so a source that has been collected gets no
 * callback. timedOut is set only after onTimeout returns.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutWatchdog extends Thread {
    public final WeakReference targetRef;
    public final CountDownLatch latch;
    public final long timeoutMillis;
    public boolean timedOut;

    public TimeoutWatchdog(ResultSource result, long timeoutMillis) {
        this.targetRef = new WeakReference(result);
        this.timeoutMillis = timeoutMillis;
        this.latch = new CountDownLatch(1);
        this.timedOut = false;
        // Started last, after every field is set, so run sees all of them.
        this.start();
    }

    @Override
    public final void run() {
        WeakReference ref = this.targetRef;
        try {
            if (!this.latch.await(this.timeoutMillis, TimeUnit.MILLISECONDS)) {
                ResultSource result = (ResultSource) ref.get();
                if (result != null) {
                    result.onTimeout();
                    this.timedOut = true;
                }
            }
        } catch (InterruptedException e) {
            // Interruption is handled the same way as an expired wait.
            ResultSource result = (ResultSource) ref.get();
            if (result != null) {
                result.onTimeout();
                this.timedOut = true;
            }
        }
    }
}

/*
 * Scheduled check that marks a pending adapter initialization as timed out if it has not finished.
 * Under the shared lock it records the elapsed time and a timeout status through the tracker's
 * recorders, then posts the request tagged as a timeout and settles the future with false.
 */
package unnamed;

import android.os.SystemClock;

public final class TimeoutRunnable implements Runnable {
    public final MessageBuilder request;
    public final MobileAdsInitializer tracker;
    public final Object lock;
    public final ResultFuture future;
    public final String adId;
    public final long startTimeMillis;

    public TimeoutRunnable(long startTimeMillis, Object lock, String adId, ResultFuture future, MobileAdsInitializer tracker, MessageBuilder request) {
        this.tracker = tracker;
        this.lock = lock;
        this.future = future;
        this.adId = adId;
        this.startTimeMillis = startTimeMillis;
        this.request = request;
    }

    @Override
    public final void run() {
        int elapsed;
        MobileAdsInitializer tracker = this.tracker;
        Object lock = this.lock;
        ResultFuture future = this.future;
        String adId = this.adId;
        long startTimeMillis = this.startTimeMillis;
        MessageBuilder request = this.request;
        tracker.getClass();
        synchronized(lock) {
            // Because the check runs under the lock, nothing is reported if the future was already
            // done when the lock was taken.
            if(!future.delegate.isDone()) {
                Logger logSink = DependencyRegistry.INSTANCE.logSink;
                logSink.getClass();
                // Milliseconds elapsed since the start time, narrowed to int; a start at 10000 and
                // a run at 15500 give 5500.
                elapsed = ((int)(SystemClock.elapsedRealtime() - startTimeMillis));
                tracker.recordAdapterStatus(adId, elapsed, "Timeout.", false);
                tracker.initializer.record(adId, "timeout");
                tracker.bootstrapper.report(adId, "timeout");
                AdRequestManager telemetry = tracker.telemetry;
                request.setTag("Timeout");
                request.setEnabled(false);
                telemetry.post(request.build());
                // The future is settled last, after all three records and the telemetry post.
                future.setValue(Boolean.FALSE);
            }
        }
    }
}

package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Holds the report queue and its executor, and sends reports through the transport. */
public final class ReportQueue {

    public final double maxQueueSize;
    public final double retryFactor;
    public final long intervalMillis;
    public final ArrayBlockingQueue queue;
    public final ThreadPoolExecutor executor;
    public final ut0 transport;
    public final Dispatcher2 callback;
    public final long startTimeMillis;
    public final int queueCapacity;
    public long lastUpdateMillis;
    public int backoffLevel;

    /**
     * @param transport A transport to send reports to.
     * @param config a configuration to set the queue settings.
     * @param callback the dispatcher kept by this queue.
     */
    public ReportQueue(ut0 transport, xm0 config, Dispatcher2 callback) {
        this.maxQueueSize = config.try_;
        this.retryFactor = config.case_;
        this.intervalMillis = config.else_ * 1000L;
        this.transport = transport;
        this.callback = callback;
        this.startTimeMillis = SystemClock.elapsedRealtime();
        this.queueCapacity = (int) maxQueueSize;
        this.queue = new ArrayBlockingQueue<>(queueCapacity);
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, queue);
        this.backoffLevel = 0;
        this.lastUpdateMillis = 0L;
    }

    /**
     * Sends a report through the transport and logs a debug message.
     *
     * @param report the report to send.
     * @param settings passed on to the send callback.
     */
    public final void sendReport(y9 report, or0 settings) {
        String message = "Sending report through Google DataTransport: " + report.for_;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }

        final boolean mightBlockUploadingSessions =
                SystemClock.elapsedRealtime() - startTimeMillis < 2000;

        bb eventToSend = new bb(report.if__2, pe0.HIGHEST);

        ReportSendCallback sendCallback = new ReportSendCallback(this,settings,mightBlockUploadingSessions,
                                                         report);
        transport.if__2(eventToSend,sendCallback);
    }

    /**
     * Calculates the backoff level, kept in the range [0; 100]. It grows while the queue is full
     * and shrinks otherwise, by the number of whole intervals passed since the last change.
     *
     * @return the backoff level.
     */
    public final int getBackoffLevel() {
        if (lastUpdateMillis == 0L) {
            lastUpdateMillis = System.currentTimeMillis();
        }
        long timeDifference = System.currentTimeMillis() - lastUpdateMillis;
        int backoffLevelDiff = (int) (timeDifference / intervalMillis);
        int backoffLevel = queue.size() == queueCapacity ?
                Math.min(100, this.backoffLevel + backoffLevelDiff) :
                Math.max(0, this.backoffLevel - backoffLevelDiff);
        if (this.backoffLevel == backoffLevel) {
            return this.backoffLevel;
        }
        this.backoffLevel = backoffLevel;
        this.lastUpdateMillis = System.currentTimeMillis();
        return this.backoffLevel;
    }
}

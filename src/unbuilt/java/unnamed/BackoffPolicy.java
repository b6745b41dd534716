/*
 * Tracks consecutive request failures and the time until which requests should wait, based on
 * response status codes. updateForStatus records each response, canRequest checks the stored
 * deadline, and getBackoffMillis picks the wait length. These methods are synchronized on the
 * instance. The constructor creates the shared Clock and Backend singletons on first use.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class BackoffPolicy {
    public static final long BLOCK_DURATION_MILLIS = TimeUnit.HOURS.toMillis(24L);
    public static final long MAX_BACKOFF_MILLIS = TimeUnit.MINUTES.toMillis(30L);
    public int failureCount;
    public long backoffUntil;
    public final Backend backend;

    public BackoffPolicy() {
        if (Clock.instance == null) {
            // Reading the field initialises the Backend class first.
            Pattern pattern = Backend.PATTERN;
            Clock.instance = new Clock(17);
        }
        Clock clock = Clock.instance;
        if (Backend.instance == null) {
            Backend.instance = new Backend(clock);
        }
        this.backend = Backend.instance;
    }

    /**
     * Status 429 or any 5xx gives 2^failureCount plus 0 to 999 ms of jitter, capped at thirty
     * minutes; e.g. failureCount 3 gives 8 plus jitter, at most 1007 ms. Any other status blocks
     * for 24 hours.
     */
    public synchronized long getBackoffMillis(int status) {
        if (status == 429 || (status >= 500 && status < 600)) {
            double baseBackoff = Math.pow(2, this.failureCount);
            this.backend.getClass();
            double jitter = 1000 * Math.random();
            double backoff = Math.min(baseBackoff + (long) jitter, MAX_BACKOFF_MILLIS);
            return (long) backoff;
        }
        return BLOCK_DURATION_MILLIS;
    }

    /**
     * While failureCount is zero the stored deadline is ignored, so reset alone reopens requests.
     */
    public synchronized boolean canRequest() {
        if (this.failureCount != 0) {
            this.backend.clock.getClass();
            if (System.currentTimeMillis() <= this.backoffUntil) {
                return false;
            }
        }
        return true;
    }

    public synchronized void reset() {
        this.failureCount = 0;
    }

    public synchronized void updateForStatus(int status) {
        // Success codes, 401 and 404 clear the count; anything else increments it before computing
        // the wait, so the first failure uses 2^1.
        if ((status >= 200 && status < 300) || status == 401 || status == 404) {
            reset();
        } else {
            this.failureCount++;
            long backoffMillis = getBackoffMillis(status);
            this.backend.clock.getClass();
            this.backoffUntil = System.currentTimeMillis() + backoffMillis;
        }
    }
}

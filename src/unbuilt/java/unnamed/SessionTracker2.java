/*
 * Tracks a session path and its start time in the channel's preference store. recordPath stores a
 * path built from a bundle and stamps the current time, and hasSession and isSessionExpired read
 * that stamp back. The store passes through ensureStarted, and scheduler and logger through
 * ensureInitialized, before use.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class SessionTracker2
{
    public final ChannelConfig analytics;
    
    public SessionTracker2(final ChannelConfig analytics) {
        this.analytics = analytics;
    }
    
    /**
     * True only when the identifier is empty and the logger accepts level 3; a set identifier
     * always gives false.
     */
    public final boolean isConfigEmpty() {
        final ChannelConfig analytics = this.analytics;
        if (TextUtils.isEmpty(analytics.identifier)) {
            final Logger3 logger = analytics.logger;
            ChannelConfig.ensureInitialized(logger);
            if (logger.isLoggable(3)) {
                return true;
            }
        }
        return false;
    }
    
    public final void recordPath(final Bundle bundle, final String s) {
        final ChannelConfig analytics = this.analytics;
        final TaskScheduler scheduler = analytics.scheduler;
        ChannelConfig.ensureInitialized(scheduler);
        // Pending scheduler work is sent before the opt-out check, so it runs even for opted-out
        // users.
        scheduler.sendPending();
        if (analytics.isOptedOut()) {
            return;
        }
        String value;
        // An empty bundle stores nothing. Otherwise the path, or auto when it is empty, gets one
        // query parameter per key, e.g. home with a=1 gives home?a=1.
        if (bundle.isEmpty()) {
            value = null;
        }
        else {
            String value2 = s;
            if (s.isEmpty()) {
                value2 = "auto";
            }
            final Uri.Builder builder = new Uri.Builder();
            builder.path(value2);
            for (final String s3 : bundle.keySet()) {
                builder.appendQueryParameter(s3, bundle.getString(s3));
            }
            value = builder.build().toString();
        }
        if (!TextUtils.isEmpty(value)) {
            final PreferenceStore prefs = analytics.prefs;
            ChannelConfig.ensureStarted(prefs);
            prefs.pathPref.put(value);
            ChannelConfig.ensureStarted(prefs);
            analytics.clock.getClass();
            final long currentTimeMillis = System.currentTimeMillis();
            prefs.lastSessionStart.write(currentTimeMillis);
        }
    }
    
    /**
     * A session exists once a positive start time has been stored.
     */
    public final boolean hasSession() {
        final PreferenceStore prefs = this.analytics.prefs;
        ChannelConfig.ensureStarted(prefs);
        return prefs.lastSessionStart.read() > 0L;
    }
    
    /**
     * Compares milliseconds since the stored start with the timeout flag: stored 1000, now 5000
     * and timeout 3000 give 4000 > 3000, so the session is expired. Returns false when no start
     * was recorded.
     */
    public final boolean isSessionExpired() {
        if (!this.hasSession()) {
            return false;
        }
        final ChannelConfig analytics = this.analytics;
        analytics.clock.getClass();
        final long currentTimeMillis = System.currentTimeMillis();
        final PreferenceStore prefs = analytics.prefs;
        ChannelConfig.ensureStarted(prefs);
        final long elapsed = currentTimeMillis - prefs.lastSessionStart.read();
        final ConfigFlag flag = ConfigFlags.SESSION_TIMEOUT;
        return elapsed > analytics.flagProvider.evaluate(null, flag);
    }
}

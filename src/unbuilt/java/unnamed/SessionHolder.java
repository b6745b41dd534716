/*
 * Holds a SessionContext built from a LogSessionId. The no-argument constructor is allowed only
 * below SDK level 31 and leaves the session null. The static initializer creates one such instance
 * on older levels and otherwise reads SessionContext.defaultKey.
 */
package unnamed;

import android.media.metrics.LogSessionId;

public final class SessionHolder {

    public final SessionContext session;

    public SessionHolder(LogSessionId logSessionId) {
        SessionContext createdPlaybackSessionContext = new SessionContext(logSessionId);
        this.session = createdPlaybackSessionContext;
    }


    static {
        if (AudioMath.sdkLevel < 31) {
            new SessionHolder();
        } else {
            // Only reads the static field; the value is unused.
            int defaultKey = SessionContext.defaultKey;
        }
    }

    public SessionHolder() {
        Assertions.checkArgument(AudioMath.sdkLevel < 31);
        this.session = null;
    }
}

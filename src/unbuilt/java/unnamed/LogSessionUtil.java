/*
 * Adds the session's media metrics log session id to a codec's format under "log-session-id",
 * skipping it when the id equals LOG_SESSION_ID_NONE.
 */
package unnamed;

import android.media.metrics.LogSessionId;

public abstract class LogSessionUtil {
    public static void addLogSessionId(CodecSession codec, SessionHolder session) {
        SessionIdHolder sessionIdHolder = session.session;
        sessionIdHolder.getClass();
        LogSessionId logSessionId = sessionIdHolder.sessionId;
        if (!logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE)) {
            codec.format.setString("log-session-id", logSessionId.getStringId());
        }
    }
}

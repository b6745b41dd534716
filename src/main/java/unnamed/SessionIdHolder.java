/*
 * Holds a LogSessionId in a final field; defaultKey is a static constant set to zero.
 */
package unnamed;

import android.media.metrics.LogSessionId;

public final class SessionIdHolder {
	public final static int defaultKey;

	public final LogSessionId sessionId;

	static {
		defaultKey = 0;
		LogSessionId none = LogSessionId.LOG_SESSION_ID_NONE;
	}

	public SessionIdHolder(LogSessionId sessionId) {
		this.sessionId = sessionId;
	}
}

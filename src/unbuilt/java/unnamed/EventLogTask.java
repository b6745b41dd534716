/*
 * Logs one event, with its origin and parameter Bundle, through the session's EventLogger2 when
 * TimedTask calls execute. The constructor always sets sendImmediately and requireConsent to true
 * and leaves timeout null. As a result, each event built here is stamped with the task's
 * startWallTime.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class EventLogTask extends TimedTask {
    public final String eventName;
    public final String origin;
    public final Bundle params;
    public final MeasurementSession session;
    public final boolean sendImmediately;
    public final boolean requireConsent;
    public final Long timeout;

    public EventLogTask(MeasurementSession measurementSession, String eventName, String origin, Bundle bundle) {
        super(measurementSession, true);

        this.timeout = null;
        this.eventName = eventName;
        this.origin = origin;
        this.params = bundle;
        this.sendImmediately = true;
        this.requireConsent = true;

        this.session = measurementSession;
    }

    @Override
    public final void execute() throws RemoteException {
        // Uses the explicit timeout only when one is set; otherwise the start wall time inherited
        // from TimedTask is passed as the event time.
        long l = this.timeout == null ? this.startWallTime : this.timeout;
        EventLogger2 eventLogger2 = this.session.eventLogger;
        Checks.checkNotNull(eventLogger2);
        eventLogger2.logEvent(this.eventName, this.origin, this.params, this.sendImmediately, this.requireConsent, l);
    }
}

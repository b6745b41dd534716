/*
 * Runs one of three measurement calls against a session's EventLogger as a TimedTask, and the
 * integer kind given at construction decides which one. Kind 0 fetches conditional user properties
 * into a PropertiesReceiver. Kind 1 clears a conditional user property described by a Bundle. Any
 * other kind, including the 2 set by the Activity constructor, records the current screen. The
 * untyped payload is cast in execute and onFinish, so its runtime type must match the kind, or the
 * cast throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

public final class AnalyticsTask extends TimedTask {

    public final String name;
    public final String origin;
    public final MeasurementSession service;
    public final Object payload;
    /**
     * Picks the branch in both execute and onFinish; it is fixed once the object is built.
     */
    public final int kind;

    public AnalyticsTask(MeasurementSession service, String name, String origin, Object dataContainer, int kind) {
        super(service, true);
        this.kind = kind;

        switch (kind) {
            case 0:
            case 1:
                this.name = name;
                this.origin = origin;
                payload = dataContainer;
                this.service = service;
                return;
            default:
                payload = dataContainer;
                this.name = name;
                this.origin = origin;
                this.service = service;
                break;
        }
    }

    @Override
    public final void execute() throws RemoteException {
        switch (kind) {
            case 0:
                EventLogger eventLogger = service.eventLogger;
                Checks.checkNotNull(eventLogger);
                eventLogger.getConditionalUserProperties(name, origin, (PropertiesReceiver) payload);
                break;
            case 1:
                EventLogger propertyLogger = service.eventLogger;
                Checks.checkNotNull(propertyLogger);
                propertyLogger.clearConditionalUserProperty(name, origin, (Bundle) payload);
                break;
            default:
                EventLogger screenLogger = service.eventLogger;
                Checks.checkNotNull(screenLogger);
                Activity activity = (Activity) payload;
                // The Activity is wrapped before the call and sent along with the timestamp field
                // inherited from TimedTask.
                screenLogger.setCurrentScreen(new ObjectWrapperUtil(activity), name, origin,
                        timestamp);
                break;
        }
    }

    @Override
    public void onFinish() {
        switch (kind) {
            case 0:
                ((PropertiesReceiver) payload).receive(null);
                break;
            default:
                break;
        }
    }

    /**
     * Screen-recording form: fixing kind at 2 sends execute to its default branch.
     */
    public AnalyticsTask(MeasurementSession service, Activity activity, String name, String origin) {
        super(service, true);
        kind = 2;
        payload = activity;
        this.name = name;
        this.origin = origin;
        this.service = service;
    }
}

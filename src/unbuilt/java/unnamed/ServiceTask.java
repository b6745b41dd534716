/*
 * Runnable that hands an AppEventRequest to the target's validator, choosing one of two sequences
 * by mode. Both sequences call prepare first. Mode 0 then starts the session, calls finish, checks
 * the request value and processes it, while any other mode goes straight to handleRequest.
 */
package unnamed;

public final class ServiceTask implements Runnable {
    public final int mode;
    public final AppEventRequest payload;
    public final EventProcessor target;

    public ServiceTask(EventProcessor eventProcessor, AppEventRequest appEvent, int i) {
        this.mode = i;
        this.payload = appEvent;
        this.target = eventProcessor;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                EventProcessor eventProcessor = this.target;
                eventProcessor.validator.prepare();
                Validator appEventsLogger = eventProcessor.validator;
                appEventsLogger.getSession().start();
                appEventsLogger.finish();
                AppEventRequest appEvent = this.payload;
                // This check runs after prepare, session start and finish, so a failing check
                // cannot undo those steps.
                Checks.checkNotNull(appEvent.value);
                appEventsLogger.processRequest(appEvent);
                return;
            default:
                EventProcessor eventProcessor2 = this.target;
                eventProcessor2.validator.prepare();
                eventProcessor2.validator.handleRequest(this.payload);
                return;
        }
    }
}

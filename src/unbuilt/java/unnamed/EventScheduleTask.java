/*
 * Runnable that schedules one event request. It looks up the transport backend named by the
 * request in the scheduler's registry, wraps the listener with that backend, and queues an
 * EventTask on the scheduler's executor. The outcome is reported through the ErrorCallback, with
 * null meaning success and an exception meaning failure.
 */
package unnamed;

import java.util.logging.Logger;

public final class EventScheduleTask implements Runnable {
    public final EventScheduler scheduler;
    public final EventRequest request;
    public final ErrorCallback callback;
    public final TransportListener transportListener;

    public EventScheduleTask(EventScheduler eventScheduler, EventRequest eventRequest, ErrorCallback errorCallback, TransportListener transportListener) {
        this.scheduler = eventScheduler;
        this.request = eventRequest;
        this.callback = errorCallback;
        this.transportListener = transportListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EventRequest request = this.request;
        ErrorCallback callback = this.callback;
        TransportListener transportListener = this.transportListener;
        EventScheduler eventScheduler = this.scheduler;
        eventScheduler.getClass();
        Logger logger = EventScheduler.logger;
        try {
            TransportBackend backend = eventScheduler.transportRegistry.getBackend(request.backendName);
            // An unregistered backend name is logged and reported as an IllegalArgumentException,
            // and nothing is queued.
            if (backend == null) {
                String valueOf = String.valueOf(request.backendName);
                String concat = valueOf.length() != 0 ? "Transport backend '".concat(valueOf) : new String("Transport backend '");
                String str = concat + "' is not registered";
                logger.warning(str);
                callback.onError(new IllegalArgumentException(str));
                return;
            }
            TransportListener wrappedListener = ((WrappingBackend) backend).wrap(transportListener);
            ((TaskExecutor) eventScheduler.scheduledExecutor).execute(new EventTask(eventScheduler, request, wrappedListener, 0));
            // Null tells the callback that queuing succeeded; the event task itself runs later on
            // the executor.
            callback.onError(null);
        } catch (Exception e) {
            String valueOf2 = String.valueOf(e.getMessage());
            logger.warning(valueOf2.length() != 0 ? "Error scheduling event ".concat(valueOf2) : new String("Error scheduling event "));
            callback.onError(e);
        }
    }
}

/*
 * Takes its collaborators from a builder and sends events, strings and requests through a backend
 * step. Each method reads backend under the instance lock. If backend is set, it schedules work to
 * run on executor once that step completes. The logging methods wrap their input in a task, attach
 * it as a listener and return nothing. sendRequest instead returns a chained task the caller can
 * wait on.
 */
package unnamed;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class EventLogger {

    public final Executor executor;
    public final DisplayInfo configProvider;
    public final AdResponse idProvider;
    public final CallbackHolder2 appInfo;
    public final Context context;
    public final DelegatingListener requestBuilder;
    public final Payload dataStore;
    public final BufferedPingStore environment;
    public final TaskDispatcher processor;
    public final EventRecorder eventStore;
    public final StateCallback sessionCache;
    public final EventBuffer logger;
    /**
     * Left null by the constructor; while it is null every method below returns at once without
     * scheduling anything.
     */
    public FunctionStep backend;

    public EventLogger(EventLoggerBuilder builder) {
        this.context = builder.context;
        this.executor = builder.executor;
        this.configProvider = builder.displayInfo;
        this.idProvider = builder.adResponse;
        this.appInfo = builder.callbackHolder;
        // Unlike the other fields, this and dataStore are created here rather than taken from the
        // builder.
        this.requestBuilder = new DelegatingListener();
        this.dataStore = new Payload();
        this.environment = builder.pingStore;
        this.processor = builder.taskDispatcher;
        this.eventStore = builder.eventRecorder;
        this.sessionCache = builder.stateCallback;
        this.logger = builder.eventBuffer;
    }

    /**
     * Only the backend reference is read under the lock; the wrapped map is processed later on
     * executor after the backend step finishes, not on the calling thread.
     */
    public final synchronized void logEvent(Map data) {
        ListenableStep step = this.backend;
        if (step == null) {
            return;
        }
        final TaskWrapper forwardAppProps = new TaskWrapper(data,1);

        TaskRunnable task = new TaskRunnable(step,
                0,
                forwardAppProps);
        step.addListener(task, this.executor);
    }

    public final synchronized void logEventWithCallback(String string, ContentPayload value) {
        ListenableStep step = this.backend;
        if (step == null) {
            return;
        }
        Dispatcher2 dispatcher = new Dispatcher2(string, 18, value);

        TaskRunnable r = new TaskRunnable(step,
                0,
                dispatcher);
        step.addListener(r, this.executor);
    }

    public final synchronized void logString(String string, ContentPayload value)
    {
        ListenableStep step = this.backend;
        if (step == null) {
            return;
        }
        MultiHandler handler = new MultiHandler(string, 16, value);
        TaskRunnable r = new TaskRunnable(step,
                0,
                handler);
        step.addListener(r, this.executor);
    }

    /**
     * When backend completes, RequestTransform is applied to it on executor with name and params.
     * With no backend, callers get CompletedTask.EMPTY rather than null, so they can always attach
     * to the result.
     */
    public final synchronized ListenableTask sendRequest(String name, JSONObject params)
    {
        FunctionStep step = this.backend;
        if (step == null) {
            return CompletedTask.EMPTY;
        } else {
            return MediaBoxParser.transformAsync(
                    step,
                    new RequestTransform(this, name, params, 1),
                    this.executor
            );
        }
    }
}

/*
 * Turns string payloads into buffered log entries or outgoing requests. logMessage either forwards
 * a payload straight to the sender when logConfig is disabled, or stamps it with priority, current
 * time and session info and buffers it in the sink. logAll feeds a whole list through logMessage.
 * requestAll starts one asynchronous request per payload and reports each completion to a
 * RequestCallback on the default executor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class LogDispatcher {
    public final ConsentConfig logConfig;
    public final ContentFetcher fetcher;
    public final AdSlotInfo sessionInfo;
    public final AdRequestScheduler scheduler;
    public final TaskDispatcher sender;
    public final BufferedPingStore sink;

    public LogDispatcher(BufferedPingStore sink, TaskDispatcher sender, ConsentConfig config, AdSlotInfo sessionInfo, ContentFetcher fetcher, AdRequestScheduler scheduler) {
        this.logConfig = config;
        this.sessionInfo = sessionInfo;
        this.sink = sink;
        this.sender = sender;
        this.fetcher = fetcher;
        this.scheduler = scheduler;
    }

    public final void logMessage(String payload, int priority) {
        // With logging disabled the payload skips the sink entirely and goes to the sender with
        // the scheduler, so no priority or timestamp is recorded.
        if (!logConfig.enabled) {
            sender.dispatch(payload, scheduler);
            return;
        }
        DependencyRegistry.INSTANCE.logSink.getClass();
        long timestamp = System.currentTimeMillis();
        String type = this.sessionInfo.info;
        BaseMessage entry = new BaseMessage(priority, timestamp, type, payload);
        sink.add(entry);
    }

    public final void logAll(ArrayList<String> errorLogs) {
        Iterator<String> it = errorLogs.iterator();
        while (it.hasNext()) {
            String payload = it.next();
            // Every entry from this list gets priority 2, whatever its content.
            logMessage(payload, 2);
        }
    }

    public final void requestAll(int domain, ArrayList<String> payloads) {
        Iterator<String> it = payloads.iterator();
        while (it.hasNext()) {
            String payload = it.next();
            // The flag is read once per payload, so a change during the loop affects only the
            // payloads that remain.
            boolean loggingEnabled = ((Boolean) ConfigManager.store.flags.get(ConfigKeys.loggingFlag)).booleanValue();
            // Flag on fetches the payload; flag off wraps the payload itself, so both branches
            // yield a FutureResult that takes the same listener.
            FutureResult requestFuture = loggingEnabled
                ? fetcher.fetch(payload, Json.holder.random)
                : MediaBoxParser.wrapNullable(payload);
            RequestCallback callback = new RequestCallback(this, domain);
            // Runs on the default executor once the future completes, carrying the domain passed
            // in.
            requestFuture.addListener(new CallbackRunnable(requestFuture, 0, callback), AppExecutors.defaultExecutor);
        }
    }
}

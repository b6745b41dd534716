/*
 * Translates EventCallbackBase events into calls on ten injected collaborators. Most callbacks
 * forward to one or two of them, and several are empty. Log calls become error entries on
 * outputChannel. Queue-related calls post QueueEvent values to messageQueue, where a flushed flag
 * guarded by the queue's lock ties flushing to draining.
 */
package unnamed;

public class SessionLogger extends EventCallbackBase {
    public final ProtectedSetHolder clientCallback;
    public final AdStateTracker2 statusReporter;
    public final UnmodifiableSet stateTracker;
    public final EventSink connectionHandler;
    public final SetRefreshHandler errorHandler;
    public final PublishingSet transportSink;
    public final SelectionSink retryPolicy;
    public final MessageQueue messageQueue;
    public final SetWrapper dispatcher;
    public final DelayedRetryTask outputChannel;

    public SessionLogger(ProtectedSetHolder clientCallback, AdStateTracker2 statusReporter, UnmodifiableSet stateTracker, EventSink connectionHandler, SetRefreshHandler errorHandler, PublishingSet transportSink, SelectionSink retryPolicy, MessageQueue messageQueue, SetWrapper dispatcher, DelayedRetryTask outputChannel) {
        this.clientCallback = clientCallback;
        this.statusReporter = statusReporter;
        this.stateTracker = stateTracker;
        this.connectionHandler = connectionHandler;
        this.errorHandler = errorHandler;
        this.transportSink = transportSink;
        this.retryPolicy = retryPolicy;
        this.messageQueue = messageQueue;
        this.dispatcher = dispatcher;
        this.outputChannel = outputChannel;
    }

    @Override
    public final void writeEntry(AdResponseInfoParcelable entry) {
        // Both logMessage and logCode reach outputChannel through this method, and the entry is
        // wrapped with code 8 by Checks.wrapError before onError.
        outputChannel.onError(Checks.wrapError(8, entry));
    }

    /**
     * Empty and not final, so a subclass may override it, as it may onEventReceived and onStart.
     */
    @Override
    public void onSessionOpened(SessionInfo session) {
    }

    @Override
    public void flushQueue() {
        // Posts FLUSH on every call, whatever flushed holds, then sets flushed so that a later
        // drainQueue skips its own FLUSH.
        MessageQueue queue = messageQueue;
        synchronized (queue) {
            queue.post(QueueEvent.FLUSH);
            queue.flushed = true;
        }
    }

    @Override
    public final void onSessionClosed(RemoteRegistry sessionMap, String sessionExtra) {
    }

    @Override
    public final void logPair(String paramName, String paramValue) {
        transportSink.onResult(paramName, paramValue);
    }

    @Override
    public final void drainQueue() {
        MessageQueue queue = messageQueue;
        synchronized (queue) {
            // The flush event is sent at most once before draining.
            if (!queue.flushed) {
                queue.post(QueueEvent.FLUSH);
                queue.flushed = true;
            }
            queue.post(QueueEvent.DRAIN);
        }
    }

    @Override
    public final void sendPending() {
        // Posts without locking the queue and leaves flushed untouched, as resetChannel does too.
        messageQueue.post(QueueEvent.SEND);
    }

    @Override
    public final void closeConnection() {
        connectionHandler.close();
    }

    @Override
    public final void flushStatus() {
        // The client callback is stopped before the status reporter is finished.
        clientCallback.onStop();
        statusReporter.finish();
    }

    @Override
    public final void logMessage(String unformattedMessage) {
        // Message logs use code 0, the "undefined" placeholder and null extras. logCode instead
        // sends its code with an empty message.
        writeEntry(new AdResponseInfoParcelable(0, unformattedMessage, "undefined", null, null));
    }

    @Override
    public void notifyIdle() {
        // The tracker is marked idle before IDLE is dispatched.
        stateTracker.markIdle();
        dispatcher.dispatch(DispatchEvent.IDLE);
    }

    @Override
    public final void startRetry() {
        retryPolicy.onPageChanged(4);
    }

    @Override
    public final void logCode(int errorCode) {
        writeEntry(new AdResponseInfoParcelable(errorCode, "", "undefined", null, null));
    }

    @Override
    public void resetChannel() {
        messageQueue.post(QueueEvent.RESET);
    }

    @Override
    public void onEventReceived(EventData event) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public final void onProgress(int progress) {
    }

    @Override
    public final void onResult(String result, int type) {
    }

    @Override
    public final void reportError() {
        errorHandler.reset();
    }

    @Override
    public final void pauseOutput() {
        retryPolicy.onPageLoaded();
        dispatcher.dispatch(DispatchEvent.PAUSE);
    }

    @Override
    public final void onEntry(AdResponseInfoParcelable entry) {
    }
}

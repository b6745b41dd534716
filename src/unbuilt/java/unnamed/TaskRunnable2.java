/*
 * A single Runnable type that carries up to three objects and, when run, performs one of several
 * unrelated actions chosen by kind. Each case casts owner, payload and extra to the types its
 * action needs, so a wrong combination fails with ClassCastException at run time, not at
 * construction. Kind 0 and the default forward event data to a listener, 1 finishes a job, 2 sends
 * a player event, 3 notifies a commit listener and may prepare a form, and 4 forwards an event to
 * a callback.
 */
package unnamed;

import android.app.job.JobParameters;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;

import java.util.Map;

public final class TaskRunnable2 implements Runnable {
    /**
     * Kinds 0 to 4 are handled explicitly; every other value takes the default branch.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    public TaskRunnable2(Object owner, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object owner = this.owner;
        Object payload = this.payload;
        Object extra = this.extra;
        switch (i) {
            case 0:
                // Owner holds a SequenceManager whose listener receives the pair's Integer and
                // key, with extra as event data.
                Listener2 listener2 = ((SequenceManager) ((GservicesCache) owner).value).listener;
                Pair pair = (Pair) payload;
                listener2.dispatch((Integer) pair.first, (CacheKey3) pair.second, (EventData) extra);
                return;
            case 1:
                // Logs that the last upload request was processed, then finishes the job through
                // the owner's context, which must be a JobServiceCallback.
                JobParameters jobParameters = (JobParameters) extra;
                AppContextHelper appContextHelper = (AppContextHelper) owner;
                ((Logger3) payload).verboseLogger.log("AppMeasurementJobService processed last upload request.");
                ((JobServiceCallback) appContextHelper.context).finishJob(jobParameters);
                return;
            case 2:
                TimestampOwner timestampOwner = (TimestampOwner) owner;
                int apiLevel = ArrayUtil.apiLevel;
                PlayerState playerState = ((SurfaceCallbackAdapter) timestampOwner.target).state;
                Listener2 listeners = playerState.listeners;
                // A fresh event time is taken from the player's listeners and sent with event code
                // 1009 and a runnable holding the error type and callback.
                EventTime eventTime = listeners.newEventTime();
                listeners.send(eventTime, 1009, new EventRunnable(eventTime, (ErrorType) payload, (EventCallback2) extra));
                return;
            case 3:
                ProviderSet providerSet = (ProviderSet) owner;
                CommitListener commitListener = (CommitListener) payload;
                ((Handler) providerSet.base).post(new ListenerNotifier(commitListener, 1));
                // Status 2 stops here; any other status goes on to build the form from the pending
                // resources.
                if (((LoadResult) extra).status != 2) {
                    PendingState pendingState = (PendingState) providerSet.loader;
                    StringPair4 stringPair4 = (StringPair4) pendingState.pendingResult.get();
                    // Null resources mean the form can't be built, so an error is logged instead.
                    if (stringPair4 != null) {
                        FormComponent formComponent = (FormComponent) pendingState.componentProvider.provide();
                        ProviderSet providers = formComponent.providers;
                        MainLock lock = (MainLock) providers.base;
                        TimeSource contextSource = TimeSource.memoize(new PathEditHelper(lock, 22));
                        MainLock mainLock = new MainLock(stringPair4);
                        TypedHolder typedHolder = new TypedHolder(29);
                        MainLock baseLock = (MainLock) providers.base;
                        TimeSource stateSource = (TimeSource) providers.stateProvider;
                        ApplicationFactory applicationFactory = new ApplicationFactory(baseLock, contextSource, (TimeSource) providers.workProvider, (LocationSource) providers.infoProvider, typedHolder, stateSource);
                        ProviderPair providerPair = new ProviderPair(contextSource, applicationFactory);
                        TimeSource uploaderSource = TimeSource.memoize(new DataUploader(baseLock, (TimeSource) providers.appProvider, contextSource, stateSource, mainLock, providerPair));
                        // A holder that already has a value is refused; it must hold the uploader
                        // source before provide is called.
                        if (typedHolder.value != null) {
                            throw new IllegalStateException();
                        }
                        typedHolder.value = uploaderSource;
                        // The controller from the holder is flagged destroyed, then handed to a
                        // kind-15 TaskRunnable posted on the UI thread handler.
                        WebViewDialogController webViewDialogController = (WebViewDialogController) typedHolder.provide();
                        webViewDialogController.destroyed = true;
                        UiThread.handler.post(new TaskRunnable(pendingState, 15, webViewDialogController));
                        return;
                    }
                    Log.e("UserMessagingPlatform", "Failed to load and cache a form due to null consent form resources.");
                    return;
                }
                return;
            case 4:
                // With no callback set, the event is dropped.
                EventCallback eventCallback = (EventForwarder) ((EventSource) owner).callback;
                if (eventCallback != null) {
                    eventCallback.onEvent((String) payload, (Map) extra);
                    return;
                }
                return;
            default:
                // Any kind above 4 calls the payload's onEvent with 0, the owner's key and extra
                // as event data.
                CacheKey3 key = ((KeyHolder) owner).key;
                EventData value = (EventData) extra;
                ((EventTarget) payload).onEvent(0, key, value);
                return;
        }
    }
}

/*
 * Multipurpose holder whose two untyped slots, primary and secondary, and whose flag, enabled,
 * mean different things depending on the constructor used. As a completion callback it reports a
 * MessageBuilder result to an AdRequestScheduler. Under a lock object it owns either an
 * ActivityTracker registered on the Application or a queue of ResultListener5 drained with a
 * result. With a TaggedTransport and a SettableResult it completes that result once, with an error
 * wrapper. Every access casts the slots, so each method must only be used with the constructor
 * that set matching types.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Binder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.Executor;

public class ManagedResource implements CompletionCallback {
    /**
     * Shared instance with enabled true, no tag and no exception.
     */
    public static final ManagedResource EMPTY = new ManagedResource(true, null, null);

    public Object primary;
    public Object secondary;
    public boolean enabled;

    /**
     * Mode 3 keeps the shared single executor in secondary. Mode 6 starts an empty list with
     * SharedState.DEFAULT. Mode 7 and every other value create a fresh lock object in primary and
     * leave secondary null.
     */
    public ManagedResource(int i) {

        switch (i) {
            case 3:
                this.secondary = ClientExecutors.SINGLE_EXECUTOR;
                break;
            case 6:
                this.primary = new ArrayList();
                this.secondary = SharedState.DEFAULT;
                this.enabled = false;
                break;
            case 7:
                this.primary = new Object();
                break;
            default:
                this.primary = new Object();
                this.secondary = null;
                this.enabled = false;
        }
    }

    /**
     * Uses secondary as the lock and primary as the client. After release, primary is nulled so a
     * second call does nothing, and pending Binder commands are flushed.
     */
    public static void release(ManagedResource e) {
        synchronized (e.secondary) {
            Releasable resource = (ReleasableClient) e.primary;
            if (resource != null) {
                resource.release();
                e.primary = null;
                Binder.flushPendingCommands();
                return;
            }
        }
    }

    /**
     * Mode 3 stores the shared executor and schedules a DispatchRunnable2 on it with this object
     * and the context. Any other mode only creates a lock object in secondary.
     */
    public ManagedResource(Context context, int i) {

        switch (i) {
            case 3:
                Executor executor = ClientExecutors.SINGLE_EXECUTOR;
                this.secondary = executor;
                executor.execute(new DispatchRunnable2(this, 15, context));
                break;
            default:
                this.secondary = new Object();
        }
    }

    /**
     * Callback mode: primary is the scheduler and secondary the builder. The flag decides whether
     * the scheduler moves on to its next request once this one finishes.
     */
    public ManagedResource(AdRequestScheduler scheduler, MessageBuilder builder, boolean z) {
        this.primary = scheduler;
        this.secondary = builder;
        this.enabled = z;
    }

    /**
     * Single-shot result mode. enabled starts false and becomes true on the first complete or
     * fail.
     */
    public ManagedResource(TaggedTransport transport, SettableResult result) {
        this.enabled = false;
        this.primary = transport;
        this.secondary = result;
    }

    public ManagedResource(boolean enabled, String primary, Exception secondary) {
        this.enabled = enabled;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void onFailure(Throwable th) {
        MessageBuilder builder = (MessageBuilder) this.secondary;
        // A failure counts only while the builder is still pending, so a failure arriving after
        // completion is ignored.
        if (builder.isPending()) {
            builder.setError(th);
            builder.setSuccessful(false);
            AdRequestScheduler scheduler = (AdRequestScheduler) this.primary;
            scheduler.onFinished(builder);
            if (this.enabled) {
                scheduler.scheduleNext();
            }
        }
    }

    public void addCallback(BooleanCallback2 callback) {
        // The tracker is created lazily under the primary lock, so listeners can be added before
        // register runs.
        synchronized (this.primary) {
            if (((ActivityTracker) this.secondary) == null) {
                this.secondary = new ActivityTracker();
            }
            ((ActivityTracker) this.secondary).addListener(callback);
        }
    }

    public Application getApplication() {
        synchronized (this.primary) {
            ActivityTracker tracker = (ActivityTracker) this.secondary;
            if (tracker == null) {
                return null;
            }
            return tracker.application;
        }
    }

    public synchronized void reset() {
        ((SettableResult) this.secondary).set(null);
    }

    /**
     * Registers once. enabled blocks repeated calls, and the tracker's own initialized flag keeps
     * lifecycle callbacks from being registered twice.
     */
    public void register(Context context) {
        synchronized (this.primary) {
            if (!this.enabled) {
                Context applicationContext = context.getApplicationContext();
                // Falls back to the given context when it has no application context.
                if (applicationContext == null) {
                    applicationContext = context;
                }
                Application application =
                        (applicationContext instanceof Application)
                                ? (Application) applicationContext
                                : null;
                // Returns without setting enabled, so a later call with a suitable context can
                // still register.
                if (application == null) {
                    Logger4.warn("Can not cast Context to Application");
                    return;
                }
                if (((ActivityTracker) this.secondary) == null) {
                    this.secondary = new ActivityTracker();
                }
                ActivityTracker tracker = (ActivityTracker) this.secondary;
                if (!tracker.initialized) {
                    application.registerActivityLifecycleCallbacks(tracker);
                    if (context instanceof Activity) {
                        tracker.setActivity((Activity) context);
                    }
                    tracker.application = application;
                    Flag flag = ConfigKeys.ACTIVITY_TRACKER_DELAY;
                    // The tracker delay is read from the config flag at registration time.
                    tracker.delayMs = (Long) ConfigManager.INSTANCE.flags.get(flag);
                    tracker.initialized = true;
                }
                this.enabled = true;
            }
        }
    }

    public void removeCallback(BooleanCallback2 callback) {
        synchronized (this.primary) {
            ActivityTracker tracker = (ActivityTracker) this.secondary;
            if (tracker != null) {
                tracker.removeListener(callback);
            }
        }
    }

    /**
     * complete and both fail overloads share the enabled flag, so only the first of them to run
     * reaches completeWith.
     */
    public synchronized void complete(AdResponseInfoParcelable response) {
        if (this.enabled) {
            return;
        }
        this.enabled = true;
        completeWith(response);
    }

    public synchronized void completeWith(AdResponseInfoParcelable response) {
        Flag flag = ConfigKeys.RESULT_MODE_FLAG;

        // Index 3 is used when the result-mode flag is true, and 1 otherwise.
        int i = true == ((Boolean) ConfigManager.INSTANCE.flags.get(flag)).booleanValue() ? 3 : 1;

        IndexedWrapper wrapper = new IndexedWrapper(i, response);
        ((SettableResult) this.secondary).setException(wrapper);
    }

    public String getTag() {
        return (String) this.primary;
    }

    public void drain(Result2 result) {
        synchronized (this.primary) {
            // enabled marks a drain in progress. A second call returns at once, while the active
            // drainer also delivers to listeners enqueued in the meantime.
            if (((ArrayDeque) this.secondary) == null || this.enabled) {
                return;
            }
            this.enabled = true;
        }
        while (true) {
            ResultListener5 listener;
            // Each listener is taken under the lock but called outside it, so a listener can
            // enqueue more. The flag clears only once the queue is found empty.
            synchronized (this.primary) {
                listener = (ResultListener5) ((ArrayDeque) this.secondary).poll();
                if (listener == null) {
                    this.enabled = false;
                    return;
                }
            }
            listener.onResult(result);
        }
    }

    public Activity getActivity() {
        synchronized (this.primary) {
            ActivityTracker tracker = (ActivityTracker) this.secondary;
            if (tracker == null) {
                return null;
            }
            return tracker.currentActivity;
        }
    }

    public synchronized void fail(int i) {
        if (this.enabled) {
            return;
        }
        this.enabled = true;
        int code = i;
        // For a transport named x and code 7, the message is "Error from: x, code: 7".
        String message = "Error from: " + ((TaggedTransport) this.primary).name + ", code: " + code;
        String domain = "undefined";
        completeWith(new AdResponseInfoParcelable(i, message, domain, null, null));
    }

    @Override
    public void onSuccess(Object obj) {
        MessageBuilder builder =
                ((MessageBuilder) this.secondary);
        // On success the builder is reported without the pending check that onFailure makes.
        builder.setSuccessful(true);
        AdRequestScheduler scheduler =
                ((AdRequestScheduler) this.primary);
        scheduler.onFinished(builder);
        if (this.enabled) {
            scheduler.scheduleNext();
        }
    }

    public synchronized void fail(String str, int i) {
        if (this.enabled) {
            return;
        }
        this.enabled = true;
        // A null message falls back to the same text that fail(int) builds.
        if (str == null) {
            str = "Error from: " + ((TaggedTransport) this.primary).name + ", code: " + i;
        }
        String message = str;
        String domain = "undefined";
        completeWith(new AdResponseInfoParcelable(i, message, domain, null, null));
    }

    public void enqueue(ResultListener5 listener) {
        synchronized (this.primary) {
            if (((ArrayDeque) this.secondary) == null) {
                this.secondary = new ArrayDeque();
            }
            ((ArrayDeque) this.secondary).add(listener);
        }
    }
}

/*
 * Runnable that performs one of several unrelated small tasks, picked by the kind given at
 * construction, on a target and payload whose types depend on that kind. Kinds cover one-time
 * provider delivery, adding to a lazy set, thread setup before running a task, completing a
 * callback from a callable, job handling, a forced upload and typeface delivery; the casts in run
 * fail if kind and objects don't match.
 */
package unnamed;

import android.app.job.JobParameters;
import android.database.SQLException;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

public final class TaskRunner2 implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 5 falls to typeface delivery.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    public TaskRunner2(Object target, int id, Object payload) {
        this.kind = id;
        this.target = target;
        this.payload = payload;
    }

    private final void drainPendingItems() {
        LazyAggregateSet set = (LazyAggregateSet) this.target;
        ValueProvider provider = (ValueProvider) this.payload;
        synchronized (set) {
            // Before the set is resolved the provider is queued for later; afterwards its value is
            // computed and added at once, both under the set's lock so the two states can't
            // interleave.
            if (set.resolved == null) {
                set.pending.add(provider);
            } else {
                set.resolved.add(provider.get());
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                DeferredProvider deferred = (DeferredProvider) this.target;
                ValueProvider provider = (ValueProvider) this.payload;
                // Checked before taking the lock, so a call made once the value is already set
                // throws IllegalStateException.
                if (deferred.value != DeferredProvider.UNSET) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ProviderListener listener;
                // The listener is taken out and the value stored together under the lock, so no
                // new listener can register in between.
                synchronized (deferred) {
                    listener = deferred.listener;
                    deferred.listener = null;
                    deferred.value = provider;
                }
                // Notification runs after the lock is released.
                listener.onEvent(provider);
                return;
            }
            case 1:
                drainPendingItems();
                break;
            case 2: {
                NamedThreadFactory2 factory = (NamedThreadFactory2) this.target;
                // Priority and the optional StrictMode policy apply to the current thread before
                // the wrapped runnable runs on it.
                android.os.Process.setThreadPriority(factory.priority);
                StrictMode.ThreadPolicy threadPolicy = factory.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) this.payload).run();
                break;
            }
            case 3: {
                Callable callable = (Callable) this.target;
                CallbackOwner callbackOwner = (CallbackOwner) this.payload;
                try {
                    // The result, or any thrown Exception, goes to the callback; Errors are not
                    // caught here.
                    Object call = callable.call();
                    ((TaskCallback) callbackOwner.target).setResult(call);
                } catch (Exception e) {
                    ((TaskCallback) callbackOwner.target).setException(e);
                }
                break;
            }
            case 4: {
                JobParameters jobParameters = (JobParameters) this.payload;
                int serviceFlag = JobInfoSchedulerService.class_;
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.target;
                // Passes the service and its job parameters to the helper.
                JobServiceHelper.handleJob(jobInfoSchedulerService, jobParameters);
                break;
            }
            case 5: {
                ReportQueue reportQueue = (ReportQueue) this.target;
                try {
                    DefaultTransport transport = reportQueue.transport;
                    DeliveryPriority priority = DeliveryPriority.HIGHEST;
                    // Only the default transport is uploaded, through a copy of its context at
                    // highest priority; any other transport just logs a warning at WARN level (5).
                    if (transport instanceof DefaultTransport) {
                        DeliveryContext deliveryContext = transport.transportContext.withPriority(priority);
                        TransportRuntimeHolder.getInstance().uploader.upload(deliveryContext, 1);
                    } else {
                        String tag = Log2.tag("ForcedSender");
                        if (Log.isLoggable(tag, 5)) {
                            Log.w(tag, "Expected instance of `TransportImpl`, got `" + transport + "`.");
                        }
                    }
                } catch (SQLException e) {
                    // A failed upload still releases the waiting thread.
                } finally {
                    ((CountDownLatch) this.payload).countDown();
                }
                break;
            }
            // Default branch covers any kind outside 0 to 5.
            default:
                ((Cache) this.target).deliverTypeface((Typeface) this.payload);
                break;
        }
    }
}

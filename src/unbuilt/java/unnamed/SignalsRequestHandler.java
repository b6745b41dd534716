/*
 * Starts a signals request when accept or reset is called; accept passes false to the result
 * callback and reset passes true. Each request must pass a config flag, the clock's disabled check
 * and a static counter guarded by LOCK, which caps requests at the MAX_SIGNALS_REQUESTS flag
 * value. The request prepares the signal source, runs the bundle processors over an empty Bundle,
 * builds a pending task for LoaderConstants.SIGNALS and delivers its result to
 * SignalsResultCallback on the main executor.
 */
package unnamed;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;

public final class SignalsRequestHandler implements Resettable, MessageListener {
    public static final Object LOCK;
    /**
     * Shared by every instance and read and incremented only under LOCK. For example, with the
     * limit at 3, the fourth call after three that took slots returns without sending anything.
     */
    public static int pendingCount;
    public final NetworkStateTracker signalsHolder;
    public final Clock2 clock;

    public SignalsRequestHandler(NetworkStateTracker networkStateTracker, Clock2 clock2) {
        this.signalsHolder = networkStateTracker;
        this.clock = clock2;
    }

    @Override
    public final void accept(AdResponseInfoParcelable adResponseInfoParcelable) {
        this.requestSignals(false);
    }

    public final void requestSignals(boolean bl) {
        Flag flag = ConfigKeys.SIGNALS_REQUEST_ENABLED;
        ConfigManager configManager = ConfigManager.INSTANCE;
        // Checked before the clock and the counter, so a disabled flag never takes a slot.
        if (!((Boolean)configManager.flagValues.get(flag)).booleanValue()) {
            return;
        }
        if (this.clock.isDisabled()) {
            return;
        }
        Object lock = LOCK;
        int count;
        int limit;
        // The read, comparison and increment happen in one synchronized block, so two threads
        // cannot both take the last slot. count and limit are copied out for the check that
        // follows.
        synchronized (lock) {
            count = pendingCount;
            Flag limitFlag = ConfigKeys.MAX_SIGNALS_REQUESTS;
            limit = ((Integer)configManager.flagValues.get(limitFlag)).intValue();
            if (count < limit) {
                ++pendingCount;
            }
        }
        // Uses the values captured under the lock, so this decision matches what the block did.
        if (count >= limit) {
            return;
        }
        NetworkStateTracker networkStateTracker = this.signalsHolder;
        StateListener2 stateListener2 = networkStateTracker.listener;
        ((SignalSource)stateListener2.signalSource).prepare();
        LoaderConstants loaderConstants = LoaderConstants.SIGNALS;
        Bundle bundle = new Bundle();
        AsyncCallableFuture asyncCallableFuture = ((BundleProcessor)stateListener2.bundleProcessor).runAll(bundle);
        CompletedTask priority = RequestBuilder.DEFAULT_PRIORITY;
        List list = Collections.emptyList();
        RequestBuilder requestBuilder = (RequestBuilder)stateListener2.requestBuilder;
        PendingTask pendingTask = new TaskOwner(requestBuilder, loaderConstants, null, priority, list, asyncCallableFuture).build();
        SignalsResultCallback resultCallback = new SignalsResultCallback(networkStateTracker, bl);
        Executor2 executor = AppExecutors.mainExecutor;
        // The callback runs on AppExecutors.mainExecutor, and bl passes through unchanged: false
        // from accept and true from reset.
        pendingTask.addCallback(new TaskRunnable(pendingTask, 0, resultCallback), executor);
        synchronized (lock) {
            // Counted when the slot was taken above. This class never decrements the count.
            return;
        }
    }

    @Override
    public final void reset() {
        this.requestSignals(true);
    }

    static {
        pendingCount = 0;
        LOCK = new Object();
    }
}

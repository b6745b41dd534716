/*
 * Queues work items in a shared protobuf store and, when run, sends them as one batched ping to a
 * URL taken from configuration. Sending happens only in processes chosen by sampling, which is
 * decided once per process. The store is guarded by sendLock: run takes a snapshot and clears the
 * store under the lock, then sends outside it. post hands a callback to the default executor
 * wrapped in a PostTask.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;

import java.util.AbstractCollection;
import java.util.HashMap;

public final class AdRequestManager implements Runnable {
    public static final Object sendLock = new Object();
    public static final Object pingLock = new Object();
    public static final Object sampleLock = new Object();
    public static Boolean sampled = null;
    public final Context context;
    public final AdResponse clientConfig;
    public final Body taskScheduler;
    public final ProtoStore protoStore = WorkItemList.newBuilder();
    public String cuiUrl = "";
    public int pendingCount = 0;
    public boolean disabled = false;
    /**
     * Set once per instance from the pingEnabled flag: a new sink list when the flag is true,
     * otherwise the shared empty collection.
     */
    public final AbstractCollection sinkList = ((Boolean) ContainerHost.instance.flags.get(ConfigKeys.pingEnabled)) ? PolicyChecker.newSinkList() : AssetIds.empty;

    public AdRequestManager(Context context, AdResponse adResponse, Body body, WebViewBridge webViewBridge) {
        this.context = context;
        this.clientConfig = adResponse;
        this.taskScheduler = body;
    }

    // Decided once per process from the sampling flags.
    public static boolean isSampled() {
        synchronized (sampleLock) {
            // Both the null check and the assignment sit inside sampleLock, so concurrent first
            // callers all see the same draw.
            if (sampled == null) {
                if (!((Boolean) FlagRegistry.samplingEnabled.getValue())) {
                    sampled = Boolean.FALSE;
                } else {
                    // With a rate of 0.1, a draw of 0.05 samples the process and a draw of 0.3
                    // does not; the result is then reused for the life of the process.
                    sampled = Boolean.valueOf(Math.random() < ((Double) FlagRegistry.samplingRate.getValue()).doubleValue());
                }
            }
            return sampled.booleanValue();
        }
    }

    public final void post(Callback3 callback) {
        AppExecutors.defaultExecutor.execute(new PostTask(this, 10, callback));
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (isSampled()) {
            Object lock = sendLock;
            synchronized (lock) {
                // An empty store ends the run here, so no request is built for zero items.
                if (((WorkItemList) this.protoStore.items).getItemsCount() == 0) {
                    return;
                }
            }
            try {
                byte[] byteArray = null;
                synchronized (lock) {
                    // The snapshot and the clear happen under one lock hold, so each item is in
                    // exactly one sent batch.
                    byteArray = ((WorkItemList) this.protoStore.snapshot()).toByteArray();
                    this.protoStore.reset();
                    WorkItemList.clearItems((WorkItemList) this.protoStore.items);
                }
                CachedResponse cachedResponse = new CachedResponse((String) ContainerHost.instance.flags.get(ConfigKeys.cuiUrl), 60000, new HashMap(), byteArray, "application/x-protobuf", false);
                Context context = this.context;
                String name = this.clientConfig.name;
                Binder.getCallingUid();
                new MixedTaskHandler(context, 19, name).sendAdRequest(cachedResponse);
            } catch (Exception e) {
                // A ServiceFailure with code 3 ends the run without logging; every other exception
                // is logged.
                if ((e instanceof ServiceFailure) && ((ServiceFailure) e).code == 3) {
                    return;
                }
                DependencyRegistry.INSTANCE.codecRegistry.logError("CuiMonitor.sendCuiPing", e);
            }
        }
    }
}

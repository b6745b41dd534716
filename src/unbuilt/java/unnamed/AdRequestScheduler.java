/*
 * Batches message builders and posts them to a CuiPingTask after a flag-configured delay. enqueue
 * clears a builder, queues it and reschedules this Runnable on a shared scheduler, so a burst of
 * calls ends in one dispatch. The setters record an ad type, unit id, query, callback or listener;
 * dispatchPending stamps these onto each queued builder, builds it, posts it to the owner and then
 * empties the queue. The setters, enqueue and dispatchPending all hold this object's monitor and
 * do nothing while AdPingFlags.enabled is false.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class AdRequestScheduler implements Runnable {
    public final ArrayList<MessageBuilder> pendingRequests = new ArrayList<>();
    public final CuiPingTask owner;

    /**
     * 2 acts as unset: dispatchPending sets a size on builders only when adType differs from it.
     */
    public int adType = 2;
    public AdResponseInfoParcelable adCallback;
    public String adUnitId;
    public String requestQuery;
    public SerialExecutor2 adListener;
    /**
     * Holds the latest scheduled run; it is cancelled and replaced on every enqueue.
     */
    public ScheduledFuture scheduledTask;

    public AdRequestScheduler(CuiPingTask ownerTask) {
        this.owner = ownerTask;
    }

    public final synchronized void dispatchPending() {
        if (!((Boolean) AdPingFlags.enabled.getValue()).booleanValue()) return;

        // cancel(false) drops a run that has not started without interrupting anything; a
        // scheduled run already waiting on this monitor later finds the list empty.
        if (scheduledTask != null) {
            scheduledTask.cancel(false);
        }

        Iterator<MessageBuilder> it = pendingRequests.iterator();
        while (it.hasNext()) {
            MessageBuilder builder = it.next();

            if (adType != 2) {
                builder.setSize(adType);
            }
            if (!TextUtils.isEmpty(adUnitId)) {
                builder.setMessage(adUnitId);
            }
            // Unlike size and unit id, which overwrite, the name goes only into builders not
            // already initialized.
            if (!TextUtils.isEmpty(requestQuery) && !builder.isInitialized()) {
                builder.setName(requestQuery);
            }

            // A callback takes precedence; the listener is merged only when no callback is set.
            AdResponseInfoParcelable callback = adCallback;
            if (callback != null) {
                builder.setOptions(callback);
            } else {
                SerialExecutor2 listener = adListener;
                if (listener != null) {
                    builder.mergeFrom(listener);
                }
            }

            owner.post(builder.build());
        }

        pendingRequests.clear();
    }

    public final synchronized void setAdCallback(AdResponseInfoParcelable adCallback) {
        if (((Boolean) AdPingFlags.enabled.getValue()).booleanValue()) {
            this.adCallback = adCallback;
        }
    }

    public final synchronized void setAdListener(SerialExecutor2 adListener2) {
        if (((Boolean) AdPingFlags.enabled.getValue()).booleanValue()) {
            this.adListener = adListener2;
        }
    }

    public final synchronized void setAdType(int i) {
        if (((Boolean) AdPingFlags.enabled.getValue()).booleanValue()) {
            this.adType = i;
        }
    }

    public final synchronized void setAdUnitId(String adUnitId2) {
        if (((Boolean) AdPingFlags.enabled.getValue()).booleanValue()) {
            // Pattern.matches requires the whole id to match the flag pattern; an empty or
            // non-matching id leaves the previous value in place.
            boolean isValidAdUnitId = !TextUtils.isEmpty(adUnitId2)
                && Pattern.matches((String) FlagConfig.instance.reader.read(Flags.AD_UNIT_ID_PATTERN), adUnitId2);
            if (isValidAdUnitId) {
                this.adUnitId = adUnitId2;
            }
        }
    }

    public final synchronized void setRequestQuery(String requestQuery2) {
        if (((Boolean) AdPingFlags.enabled.getValue()).booleanValue()) {
            this.requestQuery = requestQuery2;
        }
    }

    /**
     * Checks run in a fixed order and the first match wins: banner 3, interstitial 4, native 8,
     * rewarded 5, app_open_ad 7, rewarded_interstitial 6. A list holding native and rewarded gives
     * 8; one holding only rewarded_interstitial gives 6, since contains compares whole elements.
     * No match leaves adType unchanged.
     */
    public final synchronized void updateAdTypeFromList(ArrayList<String> list) {
        if (((Boolean) AdPingFlags.enabled.getValue()).booleanValue()) {
            if (!list.contains("banner") && !list.contains("BANNER")) {
                if (!list.contains("interstitial") && !list.contains("INTERSTITIAL")) {
                    if (!list.contains("native") && !list.contains("NATIVE")) {
                        if (!list.contains("rewarded") && !list.contains("REWARDED")) {
                            if (list.contains("app_open_ad")) {
                                adType = 7;
                            } else if (list.contains("rewarded_interstitial")
                                    || list.contains("REWARDED_INTERSTITIAL")) {
                                adType = 6;
                            }
                        } else {
                            adType = 5;
                        }
                    } else {
                        adType = 8;
                    }
                } else {
                    adType = 4;
                }
            } else {
                adType = 3;
            }
        }
    }

    public final synchronized void enqueue(MessageBuilder messageBuilder) {
        if (((Boolean) AdPingFlags.enabled.getValue()).booleanValue()) {
            ArrayList<MessageBuilder> arrayList = pendingRequests;
            // Clearing happens at enqueue time, so content put into the builder before this call
            // does not reach the post.
            messageBuilder.clear();
            arrayList.add(messageBuilder);

            if (scheduledTask != null) {
                scheduledTask.cancel(false);
            }

            ScheduledThreadPoolExecutor scheduler = BackgroundExecutors.scheduler;
            // Each enqueue restarts the delay: with a 1000 ms flag value, enqueues at 0 and 600 ms
            // are posted together near 1600 ms.
            scheduledTask = scheduler.schedule(this,
                    ((Integer) FlagConfig.instance.reader.read(Flags.PING_BATCH_DELAY_MS)).intValue(),
                    TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public final synchronized void run() {
        dispatchPending();
    }
}

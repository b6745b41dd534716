/*
 * Outcome callback for one load request. It measures the time since startTime on the
 * elapsed-realtime clock and classifies the result into a status code. Then, holding the owner's
 * lock, it reports the result, updates the owner's pending-request map and records it in the event
 * sink. Failures also dispatch converted transport data while a flag is on.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeoutException;

public final class LoadRequestCallback implements OutcomeCallback {
    public final Dispatcher3 owner;
    public final long startTime;
    public final AdSlotInfo request;
    public final ConsentConfig job;
    public final String url;
    public final NetworkState2 converter;
    public final NetworkTransport responseBuilder;

    public LoadRequestCallback(Dispatcher3 owner, long startTime, AdSlotInfo request, ConsentConfig job, String url, NetworkState2 converter, NetworkTransport responseBuilder) {
        this.owner = owner;
        this.startTime = startTime;
        this.request = request;
        this.job = job;
        this.url = url;
        this.converter = converter;
        this.responseBuilder = responseBuilder;
    }

    /**
     * Status codes by failure type: timeout 2, adapter instantiation 3, cancellation 4, data
     * failure 5, and service failure 6, or 1 when its error code is 3. Anything else is 6, and
     * onSuccess uses 0.
     */
    @Override
    public final void onFailure(final Throwable t) {
        this.owner.logger.getClass();
        final long n = SystemClock.elapsedRealtime() - this.startTime;
        int n3;
        Integer value;
        if (t instanceof TimeoutException) {
            n3 = 2;
            value = null;
        }
        else if (t instanceof AdapterInstantiationException) {
            n3 = 3;
            value = null;
        }
        else if (t instanceof CancellationException) {
            n3 = 4;
            value = null;
        }
        else if (t instanceof DataFailure) {
            n3 = 5;
            value = null;
        }
        else if (t instanceof ServiceFailure) {
            n3 = 6;
            if (Checks.toErrorInfo(t).errorCode == 3) {
                n3 = 1;
            }
            // The wrapped source's error code is kept only while ERROR_CODE_REPORTING is on, and
            // only for service failures that are also IndexedWrapper instances. Otherwise value
            // stays null.
            final AdErrorInfo source;
            if ((Boolean) FlagRegistry.instance.flags.read(ConfigKeys.ERROR_CODE_REPORTING)
                    && t instanceof IndexedWrapper
                    && (source = ((IndexedWrapper) t).source) != null) {
                value = source.errorCode;
            }
            else {
                value = null;
            }
        }
        else {
            n3 = 6;
            value = null;
        }
        // All owner state changes happen while holding the owner, so concurrent callbacks for the
        // same owner run one at a time.
        synchronized (this.owner) {
            if (this.owner.collecting) {
                this.owner.reporter.report(this.request, this.job, n3, (t instanceof IndexedWrapper) ? (IndexedWrapper) t : null, n);
            }
            if ((Boolean) FlagRegistry.instance.flags.read(ConfigKeys.TRANSPORT_DISPATCH)) {
                this.owner.dispatcher.dispatchAll(this.converter.convert(this.responseBuilder, this.job, this.job.url));
            }
            if (!this.owner.stopped) {
                // A failure replaces any pending entry for this job.
                this.owner.pendingRequests.put(this.job, new WrappedRequest(this.url, this.job.tag, n3, n, value));
                AdErrorInfo adErrorInfo = Checks.toErrorInfo(t);
                // When the error code is 3 or 0 and the parent info comes from a mediation name
                // other than com.google.android.gms.ads, the parent is rewrapped with code 13.
                // That rewrapped info becomes the recorded error.
                if (adErrorInfo.errorCode == 3 || adErrorInfo.errorCode == 0) {
                    final AdErrorInfo parentInfo = adErrorInfo.parentInfo;
                    if (parentInfo != null && !parentInfo.mediationName.equals("com.google.android.gms.ads")) {
                        adErrorInfo = Checks.toErrorInfo(new IndexedWrapper(13, adErrorInfo.parentInfo));
                    }
                }
                this.owner.eventSink.record(this.job, n, adErrorInfo, false);
            }
        }
    }

    /**
     * Reports status 0 with no failure and records success. An existing pending entry only gets
     * its time updated, keeping its other values.
     */
    @Override
    public final void onSuccess(final Object o) {
        this.owner.logger.getClass();
        final long n = SystemClock.elapsedRealtime() - this.startTime;
        synchronized (this.owner) {
            if (this.owner.collecting) {
                this.owner.reporter.report(this.request, this.job, 0, null, n);
            }
            if (!this.owner.stopped) {
                if (Dispatcher3.isPending(this.owner, this.job)) {
                    ((WrappedRequest) this.owner.pendingRequests.get(this.job)).time = n;
                }
                else {
                    this.owner.pendingRequests.put(this.job, new WrappedRequest(this.url, this.job.tag, 0, n, null));
                }
                this.owner.eventSink.record(this.job, n, null, true);
            }
        }
    }
}

/*
 * Reports the outcome of one adapter's initialization back to a shared NetworkClient. Binder code
 * 2 means ready, and code 3 means failed with a message. Both paths take the shared lock, record
 * the time elapsed since startTime, update the client's initializer and bootstrapper, post the
 * status message through telemetry, and set result to TRUE or FALSE last. The lock is supplied by
 * the caller, so callbacks for several adapters that share it run one at a time.
 */
package unnamed;

import android.os.Parcel;
import android.os.SystemClock;

public final class AdapterInitCallbackStub extends AidlStub implements AdapterInitializationCallback {
    public final NetworkClient initializer;
    public final Object lock;
    public final String adapterName;
    public final long startTime;
    public final MessageBuilder status;

    public final f02 result;

    public AdapterInitCallbackStub(long startTime, Object lock, String adapterName, f02 result, NetworkClient initializer, MessageBuilder status) {
        super("com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
        this.initializer = initializer;
        this.lock = lock;
        this.adapterName = adapterName;
        this.startTime = startTime;
        this.status = status;
        this.result = result;
    }

    @Override
    public final boolean dispatchTransact(int transactionId, Parcel inputParcel, Parcel outputParcel) {
        if (transactionId != 2) {
            if (transactionId != 3) {
                return false;
            }
            // A failure carries one string, read before the parcel is checked for leftover data.
            String str = inputParcel.readString();
            ParcelUtil.checkNoDataAvail(inputParcel);
            onAdapterFailed(str);
        } else {
            onAdapterReady();
        }
        outputParcel.writeNoException();
        return true;
    }

    @Override
    public final void onAdapterReady() {
        synchronized (this.lock) {
            NetworkClient client = this.initializer;
            String name = this.adapterName;

            // Elapsed milliseconds, narrowed to int: a start at 1000 and a ready call at 1250 give
            // 250.
            int length = (int)(SystemClock.elapsedRealtime() - startTime);
            client.recordAdapterStatus(name, length, "", true);
            this.initializer.initializer.markReady(this.adapterName);
            this.initializer.bootstrapper.reportReady(this.adapterName);
            CuiPingTask telemetry = this.initializer.telemetry;
            MessageBuilder builder = this.status;

            builder.setEnabled(true);
            telemetry.post(builder.build());
            // The result is set last, once the status records and the telemetry post are done.
            this.result.setValue(Boolean.TRUE);
        }
    }

    @Override
    public final void onAdapterFailed(String str) {
        synchronized (this.lock) {
            NetworkClient client = this.initializer;
            String name = this.adapterName;

            int length = (int)(SystemClock.elapsedRealtime() - this.startTime);
            client.recordAdapterStatus(name, length, str, false);
            this.initializer.initializer.markStatus(this.adapterName, "error");
            this.initializer.bootstrapper.reportStatus(this.adapterName, "error");
            CuiPingTask telemetry = this.initializer.telemetry;
            MessageBuilder builder = this.status;
            // The failure text goes both into the recorded status and into the message's tag.
            builder.setTag(str);
            builder.setEnabled(false);
            telemetry.post(builder.build());
            this.result.setValue(Boolean.FALSE);
        }
    }
}

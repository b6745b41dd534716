/*
 * Binder stub that receives a list of status parcels and dispatches it by callbackType. Type 0
 * hands the list to a ReportCollector, and any other type treats target as a PendingResults. For
 * PendingResults, the pending entries are drained under its lock and the list is then delivered.
 * dispatchTransact handles only transaction code 1: it reads the typed list, checks that no bytes
 * remain, calls onBatchReceived and writes a no-exception reply.
 */
package unnamed;

import android.os.Parcel;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class InitCallbackStub extends BaseHolder implements BatchResultListener {
    public final int callbackType;
    public final Object target;

    public InitCallbackStub(Object target, int callbackType) {
        super("com.google.android.gms.ads.internal.initialization.IInitializationCallback");
        this.callbackType = callbackType;
        this.target = target;
    }

    @Override
    public final void onBatchReceived(List list) {
        int i = this.callbackType;
        if (i == 0) {
            ((ReportCollector) this.target).collect(list);
            return;
        }
        // Pending entries are moved into a local list while the lock is held. Setting flushed,
        // clearing flushing and emptying pending then happen as one step for anyone else using
        // that lock.
        ArrayList arrayList = new ArrayList();
        synchronized (((PendingResults) this.target).lock) {
            ((PendingResults) this.target).flushing = false;
            ((PendingResults) this.target).flushed = true;
            arrayList.addAll((ArrayList) ((PendingResults) this.target).pending);
            ((ArrayList) ((PendingResults) this.target).pending).clear();
        }
        // Delivery runs after the lock is released, so it does not block other users of the lock.
        PendingResults.deliver(list);
        int size = arrayList.size();
        for (int i2 = 0; i2 < size; i2++) {
            Log.d("", "------------------------------------------");
        }
    }

    @Override
    public final boolean dispatchTransact(int i, Parcel parcel, Parcel parcel2) {
        // Any other code returns false and leaves the reply parcel untouched.
        if (i != 1) {
            return false;
        }
        ArrayList list = parcel.createTypedArrayList(InitializationStatusParcel.CREATOR);
        // All of the request must be consumed before the callback runs.
        ParcelSerializer.assertNoDataLeft(parcel);
        onBatchReceived(list);
        parcel2.writeNoException();
        return true;
    }
}

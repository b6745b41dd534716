package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

/**
 * A pending callback registered with a {@link CacheItem}.
 */
public abstract class PendingResult {

    public final CacheItem controller;

    public final Bundle extras;
    public Object result;
    public final int errorCode;
    public boolean cancelled;

    public final CacheItem owner;

    /**
     * Creates a {@link PendingResult} with the value, {@code TRUE}, as the
     * result.
     */
    public PendingResult(CacheItem fdtClient, int i, Bundle bundle) {
        // The result stays TRUE until clearResult sets it to null.
        this.result = Boolean.TRUE;
        this.controller = fdtClient;
        // controller and owner always refer to the same CacheItem.
        this.owner = fdtClient;
        this.cancelled = false;
        this.errorCode = i;
        this.extras = bundle;
    }

    public abstract void onFailure(Connection2 cloudGateway);

    public abstract boolean shouldRetry();

    /**
     * With error code 0, reports failure code 8 unless {@link #shouldRetry()}
     * handles it; otherwise reports the error code with the optional
     * "pendingIntent" from the extras.
     */
    public final void execute() {
        // With error code 0, a true result from shouldRetry leaves the state unchanged and reports
        // nothing.
        if (this.errorCode == 0) {
            if (shouldRetry())
                return;

            // setState(1, null) runs before onFailure on both failure paths.
            controller.setState(1, null);
            onFailure(new Connection2(8, null));

        } else {
            controller.setState(1, null);
            PendingIntent launchIntent = null;

            // When the extras are null or hold no "pendingIntent", the failure carries a null
            // PendingIntent.
            if (extras != null) {
                launchIntent = (PendingIntent) extras.getParcelable("pendingIntent");
            }

            onFailure(new Connection2(this.errorCode, launchIntent));
        }
    }

    /** Remove this command from the list of pending requests. */
    public final void unregister() {
        clearResult();

        // Removal locks the owner's pending collection. Other code using that collection must lock
        // the same object.
        synchronized (owner.pending) {
            owner.pending.remove(this);
        }
    }


    /** Clears any results associated with the pending action. */
    public final void clearResult() {
        // This locks this instance, not the owner's pending collection.
        synchronized (this) {
            result = null;
        }
    }
}

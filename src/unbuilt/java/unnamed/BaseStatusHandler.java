/*
 * Abstract base for operations that carry a fixed error code and run against a CacheEntry, with
 * hooks for features, execution, failure, exceptions and callback dispatch. A static helper turns
 * a RemoteException into a Status.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class BaseStatusHandler {

    public final int errorCode;

    public BaseStatusHandler(int errorCode) {
        this.errorCode = errorCode;
    }

    public abstract boolean hasFeatures(CacheEntry cacheEntry);

    public abstract FeatureInfo[] getFeatures(CacheEntry cacheEntry);

    public abstract void setFailedResult(Status status);

    public abstract void onException(RuntimeException runtimeException);

    public abstract void doExecute(CacheEntry cacheEntry)
            throws DeadObjectException;

    public abstract void notifyCallback(
            Dispatcher2 component, boolean sessionId);

    /**
     * Generates a {@link Status} with status code 19 from a {@link RemoteException} or
     * {@link DeadObjectException}
     */
    public static Status toStatus(RemoteException exception) {
        String className = exception.getClass().getSimpleName();
        String exceptionLocalizedMessage = exception.getLocalizedMessage();
        StringBuilder errorMsg = new StringBuilder();
        // For a DeadObjectException with message "gone" the text is "DeadObjectException: gone"; a
        // null message is appended as the word null.
        errorMsg.append(className).append(": ").append(exceptionLocalizedMessage);
        return new Status(errorMsg.toString(), 19);
    }
}

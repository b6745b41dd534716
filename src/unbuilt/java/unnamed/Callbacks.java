/*
 * Binder interface that delivers a task result with its status and exposes a session handle.
 */
package unnamed;

import android.os.IInterface;

public interface Callbacks extends IInterface {
    void deliverResult(ObjectWrapper task, ResultStatus status);
    AdMetadata getSessionHandle();
}

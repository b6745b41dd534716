/*
 * Gets a Context from a remote registry by unwrapping its service object and, if it gets one,
 * registers a wrapped ContextAdapter for it back with that registry. Remote and null-pointer
 * failures are logged, not rethrown.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public final class ServiceContextBinder {
    public final RemoteRegistry service;

    public ServiceContextBinder(RemoteRegistry registry) {
        this.service = registry;
        Context context = null;
        try {
            context = (Context)ObjectWrapperUtil.unwrap(registry.getService());
        } catch (NullPointerException | RemoteException ex) {
            Logger4.logError("", ex);
        }

        // A failed lookup leaves context null, and then registration is skipped.
        if (context != null) {
            ContextAdapter adapter = new ContextAdapter(context);
            try {
                registry.register(new ObjectWrapperUtil(adapter));
            } catch (RemoteException ex) {
                Logger4.logError("", ex);
            }
        }
    }
}

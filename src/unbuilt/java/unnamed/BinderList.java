/*
 * Builds a list of CallbackOwner wrappers from the objects a NameListService reports, turning each
 * IBinder entry into an ImageBinder. A RemoteException is logged and leaves the list holding
 * whatever was added before the failure. Readers get a snapshot copy through getListeners.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class BinderList {
    public final ArrayList<CallbackOwner> listeners = new ArrayList<>();

    public BinderList(NameListService nameListService) {
        try {
            if (false) throw new RemoteException();
            nameListService.getDescriptor();
        } catch (RemoteException remoteException) {
            Log2.log("", remoteException);
        }
        try {
            if (false) throw new RemoteException();
            // Entries that are not IBinder instances, or that convert to null, are skipped rather
            // than added.
            for (Object listener : nameListService.getNames()) {
                ImageBinder binder = listener instanceof IBinder ? ImageStub.toImageBinder((IBinder) listener) : null;
                if (binder != null) {
                    this.listeners.add(new CallbackOwner(binder));
                }
            }
        } catch (RemoteException remoteException) {
            Log2.log("", remoteException);
        }
    }

    /**
     * When nothing was collected, this returns a shared empty list without taking the lock.
     * Otherwise it copies the list under the list's monitor, so changes to the returned list do
     * not reach the stored one.
     */
    public List<CallbackOwner> getListeners() {
        if (this.listeners.isEmpty()) {
            return Collections.emptyList();
        }
        synchronized (this.listeners) {
            return new ArrayList<>(this.listeners);
        }
    }

    public BinderList() {
        new HashMap<>();
        new HashMap<>();
    }
}

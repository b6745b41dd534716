/*
 * Wraps a remote ad info interface and builds local wrappers from what it exposes at construction
 * time. Asset binders become MultiDelegate entries in firstWrappers, item binders become
 * OutputVariant entries in secondWrappers, and secondary info and metadata are also read. Each
 * read sits in its own try block, so a RemoteException is logged and the remaining reads still
 * run.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public final class RemoteInfoCache extends BaseRemoteInfo {
    public final AdInfoInterface remote;
    public final ArrayList<MultiDelegate> firstWrappers = new ArrayList<>();
    public final ArrayList<OutputVariant> secondWrappers = new ArrayList<>();

    public RemoteInfoCache(AdInfoInterface mi) {
        this.remote = mi;
        try {
            List infoBinders = mi.getAssets();
            if (infoBinders != null) {
                for (Object infoObj : infoBinders) {
                    ImageBinder imp = null;
                    // Entries that are not IBinder, or for which asInterface returns null, are
                    // skipped, so a list can be shorter than what the remote returned.
                    if (infoObj instanceof IBinder) {
                        imp = ImageStub.asInterface((IBinder) infoObj);
                    }

                    if (imp != null) {
                        firstWrappers.add(new MultiDelegate(imp));
                    }
                }
            }
        } catch (RemoteException e) {
            Logger4.error("", e);
        }

        try {
            List infoBinders = remote.getItems();
            if (infoBinders != null) {
                for (Object infoObj : infoBinders) {
                    DelegateInterface imp = null;
                    if (infoObj instanceof IBinder) {
                        imp = DelegateStub.asInterface((IBinder) infoObj);
                    }

                    if (imp != null) {
                        secondWrappers.add(new OutputVariant(imp));
                    }
                }
            }
        } catch (RemoteException e) {
            Logger4.error("", e);
        }

        try {
            ImageBinder imp = remote.getSecondaryInfo();
            if (imp != null) {
                new MultiDelegate(imp);
            }
        } catch (RemoteException e) {
            Logger4.error("", e);
        }

        try {
            if (remote.getMetadata() != null) {
                new BinderList(remote.getMetadata());
            }
        } catch (RemoteException e) {
            Logger4.error("", e);
        }
    }
}

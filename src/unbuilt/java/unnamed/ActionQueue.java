/*
 * Holds a list of remote call tasks that callers can iterate directly, and can act on every task
 * bound to a given web view host.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class ActionQueue implements Iterable {
    public final ArrayList items = new ArrayList();

    @Override
    public final Iterator iterator() {
        return this.items.iterator();
    }

    /**
     * Matching uses reference identity on the task's connection; matched tasks stay in items.
     * Returns false when none match, otherwise calls getScriptBridge on each match's invoker and
     * returns true.
     */
    public final boolean cancelMatching(WebViewHost wvh) {
        ArrayList arrayList = new ArrayList();
        Iterator<RemoteCallTask> it = this.items.iterator();
        while (it.hasNext()) {
            RemoteCallTask remoteCallTask = it.next();
            if (remoteCallTask.connection == wvh) {
                arrayList.add(remoteCallTask);
            }
        }
        if (arrayList.isEmpty()) {
            return false;
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            ((RemoteCallTask) it2.next()).invoker.getScriptBridge();
        }
        return true;
    }
}

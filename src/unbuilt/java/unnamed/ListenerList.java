/*
 * Base data source that keeps a list of Applier listeners and forwards lifecycle events to them.
 * attach stores the current DataSpec and calls applyTarget. notifyEvent passes that spec and an
 * int to applyState. detach calls applyFlag and then clears the spec, so a notifyEvent after
 * detach passes null. The constructor's boolean is passed on in each of these callbacks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public abstract class ListenerList implements DataSource {
    /**
     * Number of listeners added; it grows only in addTransferListener, in step with the list, and
     * bounds every loop.
     */
    public int count;
    public DataSpec attached;
    public final boolean flag;
    public final ArrayList listeners;

    public ListenerList(boolean flag) {
        this.flag = flag;
        this.listeners = new ArrayList(1);
    }

    public final void attach(DataSpec dataSpec) {
        this.attached = dataSpec;
        for (int i = 0; i < this.count; i++) {
            ((Applier) this.listeners.get(i)).applyTarget(this, dataSpec, this.flag);
        }
    }

    @Override // unnamed.DataSource
    public Map getResponseHeaders() {
        return Collections.emptyMap();
    }

    public final void detach() {
        DataSpec dataSpec = this.attached;
        int i = ArrayUtil.LEVEL;
        for (int i2 = 0; i2 < this.count; i2++) {
            ((Applier) this.listeners.get(i2)).applyFlag(dataSpec, this.flag);
        }
        this.attached = null;
    }

    @Override // unnamed.DataSource
    public final void addTransferListener(Applier listener) {
        listener.getClass();
        ArrayList arrayList = this.listeners;
        if (arrayList.contains(listener)) {
            return;
        }
        arrayList.add(listener);
        this.count++;
    }

    public final void notifyEvent(int i) {
        DataSpec dataSpec = this.attached;
        int i2 = ArrayUtil.LEVEL;
        for (int i3 = 0; i3 < this.count; i3++) {
            ((Applier) this.listeners.get(i3)).applyState(dataSpec, this.flag, i);
        }
    }

    public final void notifyDone(DataSpec dataSpec) {
        for (int i = 0; i < this.count; i++) {
            ((Applier) this.listeners.get(i)).getClass();
        }
    }
}

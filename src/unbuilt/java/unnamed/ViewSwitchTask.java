/*
 * Timed task that calls a static method with a refresh timestamp from a Refresher and stores the
 * returned long in a settings message. The constructor captures the timestamp once. doInvoke
 * passes that captured value, not the entry's current one.
 */
package unnamed;

import android.view.View;

import java.lang.ref.Reference;
import java.lang.reflect.InvocationTargetException;

public final class ViewSwitchTask extends TimedMethodTask {
    public final Refresher entry;
    public long lastSwitch;

    public ViewSwitchTask(TaskContext context, ClientProvider provider, int priority, Refresher entry) {
        super(context,
                "nIX5dAPvXYWFIvHlyxyLt0TnZ91UnAjFxZwf2qcoWSGcs+p5B5p88VCOzepPfMpE",
                "qUEdP6yfmpdCkPVqoE8EyrX/MPjGh4YKRo5g3kOeMoc=",
                provider, priority, 53);
        this.entry = entry;
        if (entry != null) {
            // A value of -2 or lower whose view reference is absent or cleared becomes -3. The
            // invoked method then sees that case as its own value.
            if (entry.lastRefresh <= -2) {
                Reference<View> ref = entry.viewRef;
                if ((ref != null ? ref.get() : null) == null) {
                    entry.lastRefresh = -3L;
                }
            }
            this.lastSwitch = entry.lastRefresh;
        }
    }

    @Override
    public final void doInvoke() throws IllegalAccessException, InvocationTargetException {
        if (this.entry != null) {
            // The null receiver means the target method must be static. Its result is unboxed from
            // Long.
            long result = (Long) this.method.invoke(null, this.lastSwitch);
            ProtoMessage10 listener = this.listener;
            // The message must be made mutable before its instance is written.
            listener.makeMutable();
            SettingsStore.setLong((SettingsStore) listener.instance, result);
        }
    }
}

/*
 * Measures the time from onDone to the following reset for one id. onDone stores the current
 * elapsedRealtime in registry.startTimes under id. reset removes that start and stores the
 * difference in registry.durations under the request key. reset without a prior onDone, or a
 * second reset, finds no start and records nothing.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;

public final class TimingListener implements CompletionCallback, Resettable {
    public final EmptyHolder holder;
    public final ConcurrentRegistry registry;
    public final AdRequestInfo info;
    public final String id;

    public TimingListener(EmptyHolder holder, ConcurrentRegistry registry, AdRequestInfo info, String id) {
        this.holder = holder;
        this.registry = registry;
        this.info = info;
        this.id = id;
    }

    @Override
    public final void reset() {
        String key = this.info.requestKey;
        this.holder.getClass();
        long now = SystemClock.elapsedRealtime();
        ConcurrentRegistry registry = this.registry;
        ConcurrentHashMap startTimes = registry.startTimes;
        String id = this.id;
        Long start = (Long) startTimes.get(id);
        if (start != null) {
            startTimes.remove(id);
            // onDone at 1,000 ms followed by reset at 1,250 ms stores 250 under the request key.
            registry.durations.put(key, now - start);
        }

    }

    @Override
    public final void onDone() {
        this.holder.getClass();
        Long now = SystemClock.elapsedRealtime();
        // A repeated onDone overwrites any start that reset has not yet consumed.
        this.registry.startTimes.put(this.id, now);
    }
}

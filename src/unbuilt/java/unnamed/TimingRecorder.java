/*
 * Records elapsed-realtime durations, as decimal millisecond strings, into the storage's
 * concurrent values map. debug stamps a start time for a key. A later info or error on that key
 * writes the time since that stamp under a task-prefixed name and, when a timer is registered for
 * the key, also closes it through finishTimer. Start times are never removed, so a repeated debug
 * overwrites the stamp and later calls measure from the newest one.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class TimingRecorder implements Logger2 {
    public final BundleHolder storage;
    public final HashMap startTimes;
    public final HashMap timers;
    public final EmptyHolder clock;

    public TimingRecorder(BundleHolder javaEngine, Set set, EmptyHolder clock) {
        this.storage = javaEngine;
        this.startTimes = new HashMap();
        this.timers = new HashMap();
        // A null entry in the set throws NullPointerException at the getClass call.
        Iterator it = set.iterator();
        while (it.hasNext()) {
            TimerEntry timer = (TimerEntry) it.next();
            timer.getClass();
            this.timers.put(LoaderConstants.RENDERER, timer);
        }
        this.clock = clock;
    }

    /**
     * Tags are ignored.
     */
    @Override
    public final void setTag(String encoding) {
    }

    @Override
    public final void error(LoaderConstants applicationType, String fileName, Throwable cause) {
        // Nothing is written without a prior debug for this key; for example, debug at 1000 ms
        // followed by error at 1450 ms stores "450" under "task." plus fileName.
        if (this.startTimes.containsKey(applicationType)) {
            // This only checks that clock is non-null; the times themselves come from
            // SystemClock.elapsedRealtime.
            this.clock.getClass();
            ConcurrentHashMap concurrentHashMap = this.storage.values;
            long elapsedTime = SystemClock.elapsedRealtime() - ((Long) this.startTimes.get(applicationType)).longValue();
            String valueOf = String.valueOf(fileName);
            String valueOf2 = String.valueOf(Long.toString(elapsedTime));
            concurrentHashMap.put("task.".concat(valueOf), "".concat(valueOf2));
        }
        // error closes the timer as unsuccessful, whereas info closes it as successful.
        if (this.timers.containsKey(applicationType)) {
            finishTimer(applicationType, false);
        }
    }

    @Override
    public final void info(String fileName, LoaderConstants applicationType) {
        if (this.startTimes.containsKey(applicationType)) {
            this.clock.getClass();
            ConcurrentHashMap concurrentHashMap = this.storage.values;
            long elapsedTime = SystemClock.elapsedRealtime() - ((Long) this.startTimes.get(applicationType)).longValue();
            String valueOf = String.valueOf(fileName);
            String valueOf2 = String.valueOf(Long.toString(elapsedTime));
            concurrentHashMap.put("task.".concat(valueOf), "".concat(valueOf2));
        }
        if (this.timers.containsKey(applicationType)) {
            finishTimer(applicationType, true);
        }
    }

    @Override
    public final void debug(String string, LoaderConstants iterator) {
        this.clock.getClass();
        // Overwrites any earlier stamp for the same key.
        this.startTimes.put(iterator, SystemClock.elapsedRealtime());
    }

    public final void finishTimer(LoaderConstants applicationType, boolean isSuccessful) {
        // Callers check containsKey first. The start time comes from the timer's parent key, not
        // from applicationType itself, so the measured span runs from the parent's debug call.
        LoaderConstants start = ((TimerEntry) this.timers.get(applicationType)).parent;
        if (this.startTimes.containsKey(start)) {
            String prefix = true != isSuccessful ? "" : "";
            this.clock.getClass();
            long elapsedTime = SystemClock.elapsedRealtime() - ((Long) this.startTimes.get(start)).longValue();
            ConcurrentHashMap concurrentHashMap = this.storage.values;
            String label = ((TimerEntry) this.timers.get(applicationType)).label;
            String valueOf2 = String.valueOf(Long.toString(elapsedTime));
            // The entry name is "label." followed by the timer's label.
            concurrentHashMap.put("label.".concat(label), prefix.concat(valueOf2));
        }
    }
}

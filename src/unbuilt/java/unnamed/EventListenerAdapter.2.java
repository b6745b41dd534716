/*
 * Turns load-stage log callbacks into one of two behaviours, fixed by the constructor used. In
 * mode 0, debug, info and error look the stage up in a map of IntTriple values and pass the
 * triple's first, second or third number to a ValueSink. In mode 1, and only while the load-timing
 * config flag is on, debug records stage start times in a StateStore. In that mode, info and error
 * at the RENDERER stage store the time elapsed since getStart(). The event and listener fields are
 * typed Object and are cast according to mode, so each constructor must supply the pair its mode
 * expects.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Map;

public final class EventListenerAdapter implements Logger {
    // 0: forwards stage values to a sink; 1: records loading times
    public final int mode;
    /**
     * Holds the Map in mode 0 and the StateStore in mode 1.
     */
    public final Object event;
    /**
     * Holds the ValueSink in mode 0 and the MonitorHolder in mode 1.
     */
    public final Object listener;

    public EventListenerAdapter(ValueSink valueSink, Map map) {
        super();
        mode = 0;
        event = map;
        listener = valueSink;
    }

    @Override
    public final void error(LoadStage stage, String message, Throwable throwable) {
        Object obj;
        switch (mode) {
            case 0:
                Map map = (Map) event;
                if (map.containsKey(stage)) {
                    // Stages absent from the map are ignored; error forwards the triple's third
                    // value, for example 30 from a triple (10, 20, 30).
                    obj = Integer.valueOf(((IntTriple) map.get(stage)).third);
                    ((ValueSink) listener).accept(((Number)obj).intValue());
                }
                return;
            default:
                if (((Boolean) ConfigManager.flags.values.get(ConfigKeys.LOAD_TIMING_ENABLED))){
                    if (LoadStage.RENDERER == stage){
                        StateStore store = (StateStore) this.event;
                        // A start of 0 means no start was recorded, so no elapsed time is written;
                        // otherwise the elapsed time is the current elapsedRealtime minus the
                        // start.
                        if (store.getStart() != 0){
                            long endProcess = SystemClock.elapsedRealtime() - store.getStart();
                            // The write happens under both the store's monitor and its lock
                            // object, taken in that order.
                            synchronized (store){
                                synchronized (store.lock){
                                    store.totalElapsed = endProcess;
                                }
                            }
                        }
                    }
                }
        }
    }

    @Override
    public final void debug(String tag, LoadStage stage) {
        int first;
        switch (mode) {
            case 0:
                Map map = (Map) event;
                if (map.containsKey(stage)) {
                    // debug forwards the first value of the triple.
                    first = ((IntTriple) map.get(stage)).first;
                    ((ValueSink) listener).accept(first);
                }
                return;
            default:
                if (((Boolean) ConfigManager.flags.values.get(ConfigKeys.LOAD_TIMING_ENABLED))){
                    if (LoadStage.RENDERER == stage){
                        StateStore store = (StateStore) this.event;
                        long currentTime = SystemClock.elapsedRealtime();
                        // The renderer start time is written under the store's monitor and its
                        // timeLock.
                        synchronized (store){
                            synchronized (store.timeLock){
                                store.startTime = currentTime;
                            }
                        }
                    } else {
                        // These two stages also queue a RequestQueue carrying the recorded start
                        // time onto the monitor's handler.
                        if (LoadStage.PRELOADED_LOADER == stage || LoadStage.SERVER_TRANSACTION == stage){
                            StateStore store = (StateStore) this.event;
                            long currentTime = SystemClock.elapsedRealtime();
                            store.recordStart(currentTime);

                            BaseConnectionMonitor monitor = (MonitorHolder) this.listener;
                            long timestamp = ((StateStore) this.event).getStartTime();
                            RequestQueue queue = new RequestQueue(monitor,  timestamp, 6);
                            ((MultiHandler) monitor.handler).enqueue(queue);
                        }
                    }
                }

        }
    }

    @Override
    public final void info(String tag, LoadStage stage) {
        Object obj;
        switch (mode) {
            case 0:
                Map map = (Map) event;
                if (map.containsKey(stage)) {
                    // info forwards the second value of the triple.
                    obj = Integer.valueOf(((IntTriple) map.get(stage)).second);
                    ((ValueSink) listener).accept(((Number)obj).intValue());
                }
                return;
            default:
                if (((Boolean) ConfigManager.flags.values.get(ConfigKeys.LOAD_TIMING_ENABLED))){
                    // The RENDERER handling here is the same as in error.
                    if (LoadStage.RENDERER == stage){
                        StateStore store = (StateStore) this.event;
                        if (store.getStart() != 0){
                            long endProcess = SystemClock.elapsedRealtime() - store.getStart();
                            synchronized (store){
                                synchronized (store.lock){
                                    store.totalElapsed = endProcess;
                                }
                            }
                        }
                    }
                }
        }
    }

    @Override
    public final void setTag(String tag) {
        // Reads the mode into a local and has no other effect, so tags are not kept.
        int mode = this.mode;
    }

    public EventListenerAdapter(StateStore state, MonitorHolder holder) {
        super();
        mode = 1;
        event = state;
        listener = holder;
    }

    private final void logWarning(String logMessage) {
    }

    private final void logInfo(String logData) {
    }
}

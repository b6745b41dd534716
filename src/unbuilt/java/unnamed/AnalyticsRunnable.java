/*
 * Runs one of three deferred actions, chosen by mode, and reuses its generic fields differently in
 * each mode. Mode 0 updates an EventProcessor's validator id and cached entry. Mode 1 forwards a
 * timestamped event to a Channel. Every other mode sends a "screen_view" event through a
 * ScreenTracker. Each cast assumes the constructor received the types its mode expects.
 */
package unnamed;

import android.os.Bundle;

public final class AnalyticsRunnable implements Runnable {
    public final int mode;
    /**
     * Holds a String in modes 0 and 1, and a possibly null Bundle in every other mode.
     */
    public final Object stateOrBundle;
    public final long timestamp;
    public final Object value;
    public final Object target;
    public final Object text;

    public AnalyticsRunnable(Object target, Object stateOrBundle, Object text, Object value, long timestamp, int mode) {
        this.mode = mode;
        this.stateOrBundle = stateOrBundle;
        this.text = text;
        this.value = value;
        this.timestamp = timestamp;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0: {
                String id = (String) this.text;
                EventProcessor eventProcessor = (EventProcessor) this.target;
                String label = (String) this.stateOrBundle;
                // With no label, the id is adopted and the entry cleared only when no id is set
                // yet or the stored id already matches; a different existing id is left untouched.
                if (label == null) {
                    Validator validator = eventProcessor.validator;
                    // checkAccess runs before any validator field is read or written, in both
                    // branches.
                    validator.getState().checkAccess();
                    String currentId = validator.id;
                    if (currentId == null || currentId.equals(id)) {
                        validator.id = id;
                        validator.entry = null;
                        return;
                    }
                    return;
                }
                // With a label, a new entry built from value, label and timestamp replaces the
                // stored one, and the id is overwritten whatever it held.
                TimedCacheEntry timedCacheEntry = new TimedCacheEntry((String) this.value, label, this.timestamp);
                Validator validator = eventProcessor.validator;
                validator.getState().checkAccess();
                String currentId = validator.id;
                if (currentId != null) {
                    currentId.equals(id);
                }
                validator.id = id;
                validator.entry = timedCacheEntry;
                return;
            }
            case 1: {
                Object value = this.value;
                long timestamp = this.timestamp;
                ((Channel) this.target).recordEvent(timestamp, value, (String) this.stateOrBundle, (String) this.text);
                return;
            }
            default: {
                Bundle bundle = (Bundle) this.stateOrBundle;
                // The two screen keys are removed from the caller's bundle itself before it goes
                // to buildParams; a null bundle is passed on as null.
                if (bundle != null) {
                    bundle.remove("screen_name");
                    bundle.remove("screen_class");
                }
                ScreenTracker screenTracker = (ScreenTracker) this.target;
                Bundle params = screenTracker.getParams().buildParams("screen_view", bundle, null, false);
                screenTracker.sendEvent((TimedCacheEntry) this.text, (TimedCacheEntry) this.value, this.timestamp, true, params);
                return;
            }
        }
    }
}

/*
 * Delivers updates to ObservingAdapter observers, either to one given observer or to every entry
 * of callbacks, and guards against nested dispatch. A dispatch that starts while another is
 * running only sets dirty, and the running loop then starts its pass again. deliver skips inactive
 * observers and deactivates those that should no longer be active. It goes further only for
 * observers whose lastVersion is below minVersion.
 */
package unnamed;

import java.util.Map;

public class CallbackDispatcher {
    public volatile Object state;
    public static final Object LOCK = new Object();
    public final TaskRunner callback;

    public CallbackDispatcher() {
        this.state = LOCK;
        this.callback = new TaskRunner(this, 14);
        this.snapshot = LOCK;
        this.minVersion = -1;
    }

    public boolean dispatching;

    public boolean dirty;

    public final SavedStateProviderList callbacks;

    public final Object mutex;

    public boolean pending;

    {
        this.mutex = new Object();
        this.callbacks = new SavedStateProviderList();

        this.dirty = false;
        this.dispatching = false;
        this.pending = false;
    }

    public int counter;

    {

        this.counter = 0;
    }
    public volatile Object snapshot;

    public int minVersion;

    public final void dispatch(ObservingAdapter observer) {
        // A call made from inside a delivery does not nest: flagging dirty makes the outer
        // do-while run another pass.
        if (this.dispatching) {
            this.dirty = true;
            return;
        }

        this.dispatching = true;
        do {
            this.dirty = false;
            if (observer != null) {
                this.deliver(observer);
                // Clearing the observer means any restart caused by dirty walks the whole list
                // instead of delivering to this one observer again.
                observer = null;
            } else {
                LinkedNodeIterator iterator = new LinkedNodeIterator(this.callbacks);
                this.callbacks.iterators.put(iterator, false);
                while (iterator.hasNext()) {
                    this.deliver((ObservingAdapter) ((Map.Entry) iterator.next()).getValue());
                    // A nested dispatch during this delivery drops the rest of this pass, and the
                    // do-while starts a fresh iterator from the head.
                    if (this.dirty) {
                        break;
                    }
                }
            }
        } while (this.dirty);

        this.dispatching = false;
    }

    public final void deliver(ObservingAdapter observer) {
        if (!observer.active) {
            return;
        }
        if (!observer.shouldBeActive()) {
            observer.activeStateChanged(false);
            return;
        }
        // While minVersion keeps its initial -1, any observer with lastVersion of -1 or more
        // returns here.
        if (observer.lastVersion >= this.minVersion) {
            return;
        }
        observer.lastVersion = this.minVersion;
        // Always ends in a NullPointerException.
        throw null;
    }
}

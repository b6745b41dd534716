/*
 * Maps page callbacks to events on an EventSink. A reset or change of page emits SETTLED once, and
 * each load emits LOADED. Start, end and error callbacks do nothing.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OneShotListener implements PageListener {
    public final AtomicBoolean progressed = new AtomicBoolean(false);
    public final AtomicBoolean completed = new AtomicBoolean(false);
    public final EventSink callback;

    public OneShotListener(EventSink eventSink) {
        this.callback = eventSink;
    }

    // Emits SETTLED at most once.
    @Override
    public final void onPageReset() {
        if (!this.completed.get()) {
            this.completed.set(true);
            this.callback.emit(PageEvent.SETTLED);
        }
    }

    @Override
    public final void onPageChanged(int progress) {
        // progressed is set on every change but is not read in this class.
        this.progressed.set(true);
        if (!this.completed.get()) {
            this.completed.set(true);
            this.callback.emit(PageEvent.SETTLED);
        }
    }

    @Override
    public final void onPageLoaded() {
        // This callback has no once-only guard, so every load emits LOADED again.
        this.callback.emit(PageEvent.LOADED);
    }

    @Override
    public final void onPageStart() {
    }

    @Override
    public final void onPageEnd() {
    }

    @Override
    public final void onPageError() {
    }
}

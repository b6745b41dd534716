/*
 * Calls handler.while_() at most once per instance and applies AdState.FOCUSED to lock at most
 * once, each guarded by an AtomicBoolean whose compareAndSet lets only the first caller through.
 * In mode 1 the handler fires on the first focused snapshot in onResult; in any other mode it
 * fires on the first reset.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ThrottledListener implements Resettable, ResultCallback {
    public final v92 handler;
    public final ConsentConfig state;
    /**
     * Shared by onResult and reset, so whichever path flips it first is the only one to call the
     * handler.
     */
    public final AtomicBoolean firedOnce = new AtomicBoolean();
    public final AtomicBoolean exited = new AtomicBoolean();
    public final SetWrapperView lock;

    public ThrottledListener(ConsentConfig state, v92 handler, SetWrapperView lock) {
        this.state = state;
        this.handler = handler;
        this.lock = lock;
    }

    @Override
    public final void onResult(LayoutSnapshot snapshot) {
        if (this.state.mode == 1 && snapshot.focused && this.firedOnce.compareAndSet(false, true)) {
            this.handler.while_();
        }

        if (snapshot.focused && this.exited.compareAndSet(false, true)) {
            BoundsCalculator calculator = this.lock;
            synchronized (calculator) {
                calculator.apply(AdState.FOCUSED);
            }
        }
    }

    @Override
    public final synchronized void reset() {
        if (this.state.mode != 1) {
            if (this.firedOnce.compareAndSet(false, true)) {
                this.handler.while_();
            }

        }
    }
}

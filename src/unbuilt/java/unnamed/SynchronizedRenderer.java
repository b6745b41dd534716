/*
 * Puts a gate in front of a Flags2 core. Every public method first waits on guard and then
 * forwards to the core, so callers block until the constructor has signalled. Passing this into
 * the Flags2 constructor lets code reached from there call back into this object. Those callbacks
 * wait on the gate until construction finishes. Since trySignal runs in a finally block, the gate
 * opens even if building the core throws.
 */
package unnamed;

import android.view.Surface;

public final class SynchronizedRenderer extends AbstractCounterSource {
    public final Flags2 core;
    /**
     * Created unsignalled. The constructor's finally block is the one place in this class that
     * signals it.
     */
    public final SignalFlag2 guard = new SignalFlag2(3);

    public SynchronizedRenderer(Dispatcher2 dispatcher) {
        try {
            // The core receives this object, so it can call back into it during its own
            // construction.
            core = new Flags2(dispatcher, this);
        } finally {
            // Release waiting callers even if building the core failed.
            guard.trySignal();
        }
    }

    @Override
    public final long getLongA() {
        // Each forwarding method uses this same await-then-delegate pattern, so none of them can
        // reach core before the assignment above has run.
        this.guard.await();
        return this.core.getLongA();
    }

    @Override
    public final int getIntA() {
        this.guard.await();
        return this.core.getIntA();
    }

    @Override
    public final long getLongB() {
        this.guard.await();
        return this.core.getLongB();
    }

    @Override
    public final long getLongC() {
        this.guard.await();
        return this.core.getLongC();
    }

    @Override
    public final RecordSequence getSnapshot() {
        this.guard.await();
        return this.core.getSnapshot();
    }

    public final void attachSurface(Surface surface) {
        this.guard.await();
        this.core.attachSurface(surface);
    }

    @Override
    public final int getIntB() {
        this.guard.await();
        return this.core.getIntB();
    }

    public final void setScale(float f) {
        this.guard.await();
        this.core.setScale(f);
    }

    @Override
    public final StateInfo getState() {
        this.guard.await();
        return this.core.getState();
    }

    public final void release() {
        this.guard.await();
        this.core.release();
    }

    @Override
    public final int getIntC() {
        this.guard.await();
        return this.core.getIntC();
    }

    @Override
    public final int getIntD() {
        this.guard.await();
        return this.core.getIntD();
    }

    /**
     * Passes the slot and value through unchanged. Any range checking is done by the core.
     */
    @Override
    public final void setValue(int slot, long value) {
        this.guard.await();
        this.core.setValue(slot, value);
    }

    /**
     * Listener add and remove calls are forwarded as they come, so the core decides how duplicates
     * and unknown listeners are handled.
     */
    public final void addListener(Cancellable cancellable) {
        this.guard.await();
        this.core.addListener(cancellable);
    }

    public final void setSink(OutputSink sink) {
        this.guard.await();
        this.core.setSink(sink);
    }

    @Override
    public final int getIntE() {
        this.guard.await();
        return this.core.getIntE();
    }

    /**
     * start2 and stop2 reach the core's start2 and stop2, while the overridden start and stop
     * below both call core.reset.
     */
    public final void start2() {
        this.guard.await();
        this.core.start2();
    }

    public final void removeListener(Cancellable cancellable) {
        this.guard.await();
        this.core.removeListener(cancellable);
    }

    public final long getEndTime() {
        this.guard.await();
        return this.core.getEndTime();
    }

    public final long getStartTime() {
        this.guard.await();
        return this.core.getStartTime();
    }

    public final void stop2() {
        this.guard.await();
        this.core.stop2();
    }

    @Override
    public final boolean isActive() {
        this.guard.await();
        return this.core.isActive();
    }

    public final void flush() {
        this.guard.await();
        this.core.flush();
    }

    @Override
    public final void start() {
        this.guard.await();
        // Both start and stop delegate to core.reset.
        this.core.reset();
    }

    @Override
    public final void stop() {
        this.guard.await();
        this.core.reset();
    }

    public final void setMuted(boolean muted) {
        this.guard.await();
        this.core.setMuted(muted);
    }

    @Override
    public final int getIntF() {
        this.guard.await();
        return this.core.getIntF();
    }

    @Override
    public final boolean isReady() {
        this.guard.await();
        return this.core.isReady();
    }
}

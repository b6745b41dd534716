/*
 * A one-shot flag using monitor waiting: trySignal sets it and wakes waiters, await blocks until
 * it is set, and reset clears it. Separately, onEvent forwards the flag to a listener method
 * chosen by the int mode.
 */
package unnamed;

public final class SignalFlag2 implements ResultCallback2, ValueCallback {
    public final int HIDDEN_FIELD;
    public boolean signaled;

    public SignalFlag2(int i) {
        this.HIDDEN_FIELD = i;
    }

    @Override
    public void onEvent(Object obj) {
        int i = this.HIDDEN_FIELD;
        // Mode 1 calls onEnabledChanged and mode 2 calls onActiveChanged, while any other value
        // calls onSignal on a Listener2.
        if (i != 1) {
            if (i != 2) {
                ((Listener2) obj).onSignal(this.signaled);
            } else {
                ((StatefulListener) obj).onActiveChanged(this.signaled);
            }
        } else {
            ((StatefulListener) obj).onEnabledChanged(this.signaled);
        }
    }

    public synchronized void reset() {
        this.signaled = false;
    }

    public synchronized void await() {
        boolean z = false;
        while (!this.signaled) {
            try {
                wait();
            } catch (InterruptedException e) {
                z = true;
            }
        }
        // Interrupts are held back while waiting so that await returns only once signaled; the
        // interrupt status is then restored.
        if (z) {
            Thread.currentThread().interrupt();
        }
    }

    public synchronized boolean trySignal() {
        if (this.signaled) {
            return false;
        }
        this.signaled = true;
        notifyAll();
        return true;
    }

    public SignalFlag2(int i, boolean z) {
        this.HIDDEN_FIELD = i;
        this.signaled = z;
    }
}

package unnamed;

/**
 * Thread-safe state tracker.
 * Transitions from BLOCKED back to IDLE after a configurable timeout.
 */
public final class BackoffState {

    static final int IDLE = 1;
    static final int BLOCKED = 3;

    public final EmptyHolder dependency;
    public final Object lock = new Object();
    public volatile int state = IDLE;
    public volatile long lastChangeMillis = 0;

    public BackoffState(EmptyHolder dependency) {
        this.dependency = dependency;
    }

    /**
     * BLOCKED reverts to IDLE once the backoff timeout flag has elapsed since lastChangeMillis;
     * the flag is read on every call.
     */
    public final void updateState() {
        long now = System.currentTimeMillis();
        synchronized (lock) {
            if (this.state == BLOCKED && now >= this.lastChangeMillis
                    + (Long) ConfigManager.instance.flagStore.getFlag(ConfigKeys.backoffTimeoutKey)) {
                this.state = IDLE;
            }
        }
    }

    /** Returns true if the current state is BLOCKED. */
    public final boolean isBlocked() {
        synchronized (lock) {
            updateState();
            return this.state == BLOCKED;
        }
    }

    /**
     * Transitions from {@code expectedState} to {@code newState}.
     * No-op if the current state does not match {@code expectedState}.
     */
    public final void setState(int expectedState, int newState) {
        // Runs first so an expired BLOCKED state counts as IDLE; the lock is reentrant, so the
        // call from isBlocked is fine.
        updateState();
        final long now = System.currentTimeMillis();
        synchronized (lock) {
            if (this.state != expectedState) return;
            this.state = newState;
            if (this.state == BLOCKED) {
                // Only entering BLOCKED restarts the timeout clock.
                this.lastChangeMillis = now;
            }
        }
    }
}

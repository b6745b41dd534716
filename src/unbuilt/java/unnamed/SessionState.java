/*
 * Owns an Engine built from the config and the incremental flag. getRequest exposes the engine's
 * current sequence, and getValue returns a lock object made for each instance. The listeners list
 * starts empty, repeated starts false and revision starts at 0.
 */
package unnamed;

import java.util.ArrayList;

public final class SessionState implements ValueSource2 {
    public final Engine engine;
    public boolean repeated;
    public int revision;
    public final ArrayList listeners;
    
    /** Lock object returned by {@link #getValue()}. */
    public final Object lock;

    public SessionState(StateConfig config, boolean incremental) {
        this.engine = new Engine(config, incremental);
        this.listeners = new ArrayList();
        this.lock = new Object();
    }
    @Override
    public final RecordSequence getRequest() {
        return engine.sequence;
    }
    @Override
    public final Object getValue() {
        return lock;
    }
}

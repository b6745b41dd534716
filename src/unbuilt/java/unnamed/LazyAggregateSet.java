package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazyAggregateSet implements ValueProvider {
    public volatile Set resolved = null;
    public volatile Set pending = Collections.newSetFromMap(new ConcurrentHashMap());

    public LazyAggregateSet(Collection collection) {
        this.pending.addAll(collection);
    }

    // Resolves every pending provider into the result set, then drops them.
    public final synchronized void flushPending() {
        // This must run once, after resolved is set; pending is null afterwards.
        Iterator it = this.pending.iterator();
        while (it.hasNext()) {
            this.resolved.add(((ValueProvider) it.next()).get());
        }
        this.pending = null;
    }

    @Override // unnamed.ValueProvider
    public final Object get() {
        if (this.pending != null) {
            synchronized (this) {
                // pending is volatile and cleared only after flushPending has filled resolved, so it
                // guards the unlocked check; resolved is assigned before flushPending so that method has a target set.
                if (this.resolved == null) {
                    this.resolved = Collections.newSetFromMap(new ConcurrentHashMap());
                    flushPending();
                }
            }
        }
        // Callers get a read-only view of the live set, not a copy.
        return Collections.unmodifiableSet(this.resolved);
    }
}

/*
 * When its animation stops, it counts one more use of the request's adKey in the owning registry's
 * byKey map, under the registry's lock.
 */
package unnamed;

public final class KeyedCounter implements AnimationCallback {
    public final ConcurrentRegistry owner;
    public final AdRequestInfo key;

    public KeyedCounter(ConcurrentRegistry owner, AdRequestInfo key) {
        this.owner = owner;
        this.key = key;
    }

    // Increments the count stored for the request's key.
    @Override
    public final void onStop() {
        AdRequestInfo adRequestInfo = key;
        ConcurrentRegistry poolMetrics = owner;
        String string = adRequestInfo.adKey;
        Object lock = poolMetrics.lock;
        // The read, increment and put have to stay together inside the lock, or two callbacks
        // could both read the same count and one increment would be lost; a key with no entry
        // starts at 1.
        synchronized (lock) {
            Integer temp = (Integer) poolMetrics.byKey.get(string);
            temp = temp == null ? Integer.valueOf(1) : Integer.valueOf(temp.intValue() + 1);
            poolMetrics.byKey.put(string, temp);
        }
    }
}

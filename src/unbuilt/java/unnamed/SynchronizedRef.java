/*
 * Holds one ConnectionService2 reference whose getter and setter both synchronize on this object,
 * so a get sees the latest completed set.
 */
package unnamed;

public final class SynchronizedRef {
    public ConnectionService2 value;

    public SynchronizedRef(ObserverHost observer) {
        value = observer;
    }

    public final synchronized void setValue(ConnectionService2 observer) {
        value = observer;
    }

    public final synchronized ConnectionService2 getValue() {
        return value;
    }
}

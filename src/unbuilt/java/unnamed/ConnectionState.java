/*
 * Per-observer state: the owning condition, a pending priority request that starts as null, and an
 * enabled flag that starts false.
 */
package unnamed;

public final class ConnectionState {
	public final BooleanCondition owner;
	public Priority pendingRequest;
	public boolean enabled;
	
	public ConnectionState(BooleanCondition observer) {
		this.pendingRequest = null;
		this.owner = observer;
	}
}

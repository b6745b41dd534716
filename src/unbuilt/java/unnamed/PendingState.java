/*
 * Holds a config provider with two atomic slots, one for a pending result and one for a pending
 * error, both empty at construction.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class PendingState {
	public final Provider3 config;
	public final AtomicReference pendingResult;
	public final AtomicReference pendingError;

	public PendingState(Provider3 config) {
		this.pendingResult = new AtomicReference();
		this.pendingError = new AtomicReference();
		this.config = config;
	}
}

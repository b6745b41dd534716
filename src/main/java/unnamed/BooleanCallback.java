/*
 * Callback that hands a single boolean result back to its caller.
 */
package unnamed;

public interface BooleanCallback {
	void onResult(final boolean result);
}

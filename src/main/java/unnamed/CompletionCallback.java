/*
 * Callback with no arguments, invoked through onDone to signal completion.
 */
package unnamed;

public interface CompletionCallback {
	void onDone();
}

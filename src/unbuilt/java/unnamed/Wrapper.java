/*
 * Holds one Delegate reference, fixed at construction.
 */
package unnamed;

public final class Wrapper {
	public final Delegate delegate;

	public Wrapper(Delegate delegate) {
		this.delegate = delegate;
	}
}

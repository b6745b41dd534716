/*
 * Callback interface with one no-argument method, invoke2, returning nothing.
 */
package unnamed;

public interface Action {
	void invoke2();
}

/*
 * Single-method callback that receives one event value of any type.
 */
package unnamed;

public interface ValueCallback {
    void onEvent(final Object p0);
}

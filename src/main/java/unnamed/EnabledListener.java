/*
 * Single-method callback that receives a boolean enabled value from its caller.
 */
package unnamed;

public interface EnabledListener {
    void onEnabledChanged(boolean enabled);
}

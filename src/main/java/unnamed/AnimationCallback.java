/*
 * Single-method callback invoked when an animation stops.
 */
package unnamed;

public interface AnimationCallback {
    void onStop();
}

/*
 * Single-method callback interface whose onEvent takes no arguments.
 */
package unnamed;

public interface Callback2 {
    void onEvent();
}

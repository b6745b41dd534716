/*
 * Callbacks that report whether an action completed or was cancelled.
 */
package unnamed;

public interface ActionCallbacks {
    void onComplete();

    void onCancel();
}

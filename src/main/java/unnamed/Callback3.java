/*
 * Declares a listener with two no-argument notifications, onStarted and onFinished, neither
 * returning a value.
 */
package unnamed;

public interface Callback3 {
    void onStarted();
    void onFinished();
}

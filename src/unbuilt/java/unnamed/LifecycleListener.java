/*
 * Callback interface with one method that receives a request object and two notifications that
 * take no arguments.
 */
package unnamed;

public interface LifecycleListener {
    void onEvent(AdRequestParcel request);

    void onReady();

    void onFinish();
}

/*
 * Lifecycle listener that also receives a resume callback.
 */
package unnamed;

public interface ResumeListener extends LifecycleListener {

    void onResume();

}

/*
 * Callback contract with three no-argument hooks for destroy, pause and resume.
 */
package unnamed;

public interface LifecycleCallbacks {
    void onDestroy();

    void onPause();

    void onResume();
}

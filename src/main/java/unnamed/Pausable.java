/*
 * Declares two no-argument callbacks, one to pause work and one to resume it.
 */
package unnamed;

public interface Pausable {
  void onPause();

  void onResume();
}

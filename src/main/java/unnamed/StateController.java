/*
 * Callback pair for stop and start transitions.
 */
package unnamed;

public interface StateController {
  void onStop();

  void onStart();
}

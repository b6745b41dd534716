/*
 * Forwards lifecycle events to a screen tracker: ON_START sets its flag, ON_STOP clears it, and
 * other events are ignored.
 */
package unnamed;

public final class LifecycleForwarder implements LifecycleObserver {
   public final ScreenStateTracker owner;

   public LifecycleForwarder(ScreenStateTracker owner) {
      this.owner = owner;
   }

   @Override
   public final void onStateChanged(LifecycleOwner source, Event event) {
      ScreenStateTracker tracker = owner;
      // The owner is checked for null on every event, before its flag is touched.
      ArgChecks.checkNotNull(tracker, "");
      if (event == Event.ON_START) {
         tracker.flagEnabled = true;
      } else if (event == Event.ON_STOP) {
         tracker.flagEnabled = false;
      }
   }
}

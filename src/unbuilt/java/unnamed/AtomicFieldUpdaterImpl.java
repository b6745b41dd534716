/*
 * Fills the ResourceUtils hooks for a Sync queue: three methods swap head, tail or state only if
 * the current value is the expected one, and two plain setters write a waiter's next link and
 * thread.
 */
package unnamed;

// Compare-and-set operations guarded by the target's monitor.
public final class AtomicFieldUpdaterImpl extends ResourceUtils {

   @Override
   public final boolean validateCandidate(Sync type, Waiter expected, Waiter update) {
      synchronized (type) {
         // The != test compares references, so an equal but distinct object fails the swap and
         // returns false.
         if (type.head != expected) {
            return false;
         }
         type.head = update;
      }

      return true;
   }

   @Override
   public final boolean mergeTask(Sync type, TaskNode expected, TaskNode update) {

      synchronized (type) {
         if (type.tail != expected) {
            return false;
         }
         type.tail = update;
      }

      return true;
   }

   @Override
   public final void publishState(Waiter node, Waiter val) {
      // These setters take no lock.
      node.next = val;
   }

   @Override
   public final void onFrameInterrupted(Waiter waitNode, Thread newValue) {
      waitNode.thread = newValue;
   }

   @Override
   public final boolean areEntriesEqual(Sync type, Object expect, Object update) {

      synchronized (type) {
         if (type.state != expect) {
            return false;
         }
         type.state = update;
      }

      return true;
   }
}

/*
 * Records the state of a job that is finishing. The first exception added becomes the root cause,
 * and later distinct ones go into a holder that grows from null to a single Throwable and then to
 * an ArrayList. sealExceptions collects everything in order, with the root cause first and an
 * optional proposed exception last, and then replaces the holder with the SEALED marker. All three
 * fields are read and written through static atomic field updaters. isReady and isCancelling both
 * depend only on whether a root cause exists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class CompletionState implements Connection {
   /**
    * Nonzero once completion has begun. It is accessed only through IS_COMPLETING_UPDATER.
    */
   private volatile int _isCompleting;
   /**
    * A non-null value means the state is cancelling.
    */
   private volatile Object _rootCause;
   /**
    * Holds null, one Throwable, an ArrayList of Throwables, or the SEALED marker after
    * sealExceptions has run.
    */
   private volatile Object _exceptionsHolder;
   public final IdentityResult list;
   public static final AtomicIntegerFieldUpdater<CompletionState> IS_COMPLETING_UPDATER = AtomicIntegerFieldUpdater.newUpdater(CompletionState.class, "_isCompleting");
   public static final AtomicReferenceFieldUpdater<CompletionState, Object> ROOT_CAUSE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(CompletionState.class, Object.class, "_rootCause");
   public static final AtomicReferenceFieldUpdater<CompletionState, Object> EXCEPTIONS_HOLDER_UPDATER = AtomicReferenceFieldUpdater.newUpdater(CompletionState.class, Object.class, "_exceptionsHolder");

   public CompletionState(IdentityResult list, Throwable rootCause) {
      this.list = list;
      this._isCompleting = 0;
      this._rootCause = rootCause;
   }

   @Override
   public final IdentityResult getResult() {
      return this.list;
   }

   public final boolean isCompleting() {
      return IS_COMPLETING_UPDATER.get(this) != 0;
   }

   @Override
   public final boolean isReady() {
      // Ready means no exception has been recorded yet, which is the exact opposite of
      // isCancelling.
      return this.getRootCause() == null;
   }

   public final Throwable getRootCause() {
      return (Throwable) ROOT_CAUSE_UPDATER.get(this);
   }

   public final void addException(Throwable exception) {
      Throwable rootCause = this.getRootCause();
      if (rootCause == null) {
         // The first exception becomes the root cause and is not also put into the holder.
         ROOT_CAUSE_UPDATER.set(this, exception);
         return;
      }
      // This is an identity comparison, so adding the root cause object again is ignored.
      if (exception == rootCause) {
         return;
      }

      // the holder is empty, a single Throwable or a list of them
      AtomicReferenceFieldUpdater<CompletionState, Object> holderUpdater = EXCEPTIONS_HOLDER_UPDATER;
      Object holder = holderUpdater.get(this);
      if (holder == null) {
         holderUpdater.set(this, exception);
      } else if (holder instanceof Throwable) {
         // Repeats are only checked against a single stored exception. Once a list exists, every
         // added exception is appended to it.
         if (exception == holder) {
            return;
         }
         // Example: with root cause A and B stored alone, adding C turns the holder into the list
         // [B, C].
         ArrayList exceptions = new ArrayList<>(4);
         exceptions.add(holder);
         exceptions.add(exception);
         holderUpdater.set(this, exceptions);
      } else {
         if (!(holder instanceof ArrayList)) {
            throw new IllegalStateException(("State is " + holder).toString());
         }
         ((ArrayList) holder).add(exception);
      }
   }

   /**
    * Example: root cause A, holder [B, C] and proposed D give [A, B, C, D], while proposed A gives
    * [A, B, C]. When the holder is already a list, that same list is extended and returned.
    */
   public final ArrayList sealExceptions(Throwable proposed) {
      AtomicReferenceFieldUpdater<CompletionState, Object> holderUpdater = EXCEPTIONS_HOLDER_UPDATER;
      Object holder = holderUpdater.get(this);
      ArrayList exceptions;
      if (holder == null) {
         exceptions = new ArrayList<>(4);
      } else if (holder instanceof Throwable) {
         exceptions = new ArrayList<>(4);
         exceptions.add(holder);
      } else {
         if (!(holder instanceof ArrayList)) {
            throw new IllegalStateException(("State is " + holder).toString());
         }
         exceptions = (ArrayList) holder;
      }

      Throwable rootCause = this.getRootCause();
      if (rootCause != null) {
         // The root cause always goes to index 0, ahead of the exceptions that were added later.
         exceptions.add(0, rootCause);
      }

      // Unlike addException, this uses equals rather than identity. A null proposal adds nothing.
      if (proposed != null && !proposed.equals(rootCause)) {
         exceptions.add(proposed);
      }

      // After this call the holder keeps only the SEALED marker, and the collected list can be
      // reached only through the returned value.
      holderUpdater.set(this, CollectionWrappers.SEALED);
      return exceptions;
   }

   public final boolean isCancelling() {
      return this.getRootCause() != null;
   }

   @Override
   public final String toString() {
      return "Finishing[cancelling=" + this.isCancelling() + ", completing=" + this.isCompleting() + ", rootCause=" + this.getRootCause() + ", exceptions="
            + EXCEPTIONS_HOLDER_UPDATER.get(this) + ", list=" + this.list + "]";
   }
}

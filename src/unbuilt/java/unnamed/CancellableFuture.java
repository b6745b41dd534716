/*
 * Runs a task once on whichever thread calls run(), and keeps in this atomic reference what the
 * task is doing so that another thread can interrupt it. The reference moves from null to the
 * running Thread and ends at doneSentinel. interruptRunner swaps in an InterruptMarker while it
 * interrupts. waitForRunner makes the worker hold back its result until that swap is over, so an
 * interrupt cannot reach the thread after the task has reported. Subclasses supply compute,
 * shouldSkip, setResult, setException and the name shown by toString.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;

public abstract class CancellableFuture extends AtomicReference implements Runnable {
   /**
    * Both sentinels are compared only by identity, so their contents never matter.
    */
   public static final StopSensorTask doneSentinel = new StopSensorTask(8);
   public static final StopSensorTask parkedSentinel = new StopSensorTask(8);

   /**
    * Acts only while a Thread is stored, that is while the task is running. If the worker began
    * parking in the meantime (the reference became parkedSentinel), it is unparked once the
    * reference is set to done.
    */
   public final void interruptRunner() {
      StopSensorTask parked = parkedSentinel;
      StopSensorTask done = doneSentinel;
      Runnable runnable = (Runnable)this.get();
      if(runnable instanceof Thread) {
         InterruptMarker marker = new InterruptMarker(this);
         InterruptMarker.setRunner(marker, Thread.currentThread());
         // Fails if the task finished, or was already interrupted, since the read; nothing is
         // interrupted then.
         if(this.compareAndSet(runnable, marker)) {
            Thread thread;
            try {
               thread = (Thread)runnable;
               thread.interrupt();
            } catch (Throwable e) {
               // Even when interrupt throws, the reference is released to done so that a parked
               // worker is not left waiting.
               if((Runnable)this.getAndSet(done) == parked) {
                  LockSupport.unpark((Thread)runnable);
               }

               throw e;
            }

            if((Runnable)this.getAndSet(done) == parked) {
               LockSupport.unpark(thread);
               return;
            }
         }
      }
   }

   // spins, then parks, until the interrupting thread has finished; restores the interrupt flag afterwards
   public final void waitForRunner(Thread thread) {
      Runnable runnable = (Runnable)this.get();
      InterruptMarker marker = null;
      int interrupted = 0;
      int spins = 0;

      while(true) {
         boolean isMarker = runnable instanceof InterruptMarker;
         StopSensorTask parked = parkedSentinel;
         if(!isMarker) {
            if(runnable != parked) {
               if(interrupted != 0) {
                  thread.interrupt();
               }

               return;
            }
         } else {
            marker = (InterruptMarker)runnable;
         }

         // After 1000 yields, the worker publishes parkedSentinel so that interruptRunner knows to
         // unpark it, then parks with the marker as blocker. The reference is re-read after each
         // wake-up because park can return spuriously.
         if(++spins > 1000) {
            if(runnable == parked || this.compareAndSet(runnable, parked)) {
               // Thread.interrupted clears the flag so that park is not cut short by it; the
               // interrupt is remembered and restored before returning.
               if(!Thread.interrupted() && interrupted == 0) {
                  interrupted = 0;
               } else {
                  interrupted = 1;
               }

               LockSupport.park(marker);
            }
         } else {
            Thread.yield();
         }

         runnable = (Runnable)this.get();
      }
   }

   @Override
   public final void run() {
      Thread thread = Thread.currentThread();
      Object result = null;
      // Only a caller that finds the reference still null runs the task; any later call does
      // nothing.
      if(this.compareAndSet(null, thread)) {
         // When shouldSkip is true, compute and setResult are not called, but the reference still
         // moves to done.
         boolean shouldRun = !this.shouldSkip();
         StopSensorTask done = doneSentinel;
         if(shouldRun) {
            try {
               result = this.compute();
            } catch (Throwable e) {
               try {
                  // An InterruptedException from compute has the thread's interrupt status
                  // restored before the failure goes to setException.
                  if(e instanceof InterruptedException) {
                     Thread.currentThread().interrupt();
                  }
               } catch (Throwable e1) {
                  if(!this.compareAndSet(thread, done)) {
                     this.waitForRunner(thread);
                  }

                  this.setResult(null);
                  throw e1;
               }

               // A failed compareAndSet means an interrupter holds the reference, so the worker
               // waits until it has finished before publishing.
               if(!this.compareAndSet(thread, done)) {
                  this.waitForRunner(thread);
               }

               this.setException(e);
               return;
            }
         }

         if(!this.compareAndSet(thread, done)) {
            this.waitForRunner(thread);
         }

         if(shouldRun) {
            this.setResult(result);
         }
      }
   }

   @Override
   public final String toString() {
      // Reports done, interrupted, running on a named thread, or not started, followed by the task
      // name.
      Runnable runnable = (Runnable)this.get();
      return Strings.joinParts(runnable == doneSentinel ? "running=[DONE]"
              : runnable instanceof InterruptMarker ? "running=[INTERRUPTED]"
              : runnable instanceof Thread ? Strings.concat("running=[RUNNING ON ", ((Thread)runnable).getName(), "]")
              : "running=[NOT STARTED YET]", ", ", this.getTaskName());
   }

   public abstract void setResult(Object result);

   public abstract boolean shouldSkip();

   public abstract String getTaskName();

   public abstract Object compute() throws Exception;

   public abstract void setException(Throwable error);
}

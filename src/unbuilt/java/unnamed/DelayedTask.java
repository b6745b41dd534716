/*
 * Runs a single task after a delay on a scheduled executor and lets the countdown be paused and
 * resumed. pause cancels the pending future and keeps the time left, measured on elapsedRealtime.
 * onResult(true) schedules that remainder again, and onResult(false) pauses. All of this state is
 * read and written under the instance lock.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedTask implements BooleanCallback2 {

  public final ScheduledExecutorService executor;
  public final EmptyHolder clock;

  public long triggerTimeMs = -1L;
  public long remainingMs = -1L;
  public Runnable task = null;
  public ScheduledFuture scheduledFuture;
  /**
   * Set by pause and cleared only by onResult(true), so a repeated pause keeps the first measured
   * remainingMs.
   */
  public boolean paused = false;

  public DelayedTask(ScheduledExecutorService executor, EmptyHolder clock) {
    this.executor = executor;
    this.clock = clock;
    DependencyRegistry.INSTANCE.dateFormatter.register(this);
  }

  public synchronized void pause() {
    if (!paused) {
      if (scheduledFuture != null && !scheduledFuture.isDone()) {
        scheduledFuture.cancel(true);
        // Measured on elapsedRealtime, the same clock schedule used to set triggerTimeMs. The
        // result can be zero or negative if the trigger time has already passed.
        remainingMs = triggerTimeMs - SystemClock.elapsedRealtime();
      } else {
        // -1 means nothing is pending, so a later resume schedules nothing.
        remainingMs = -1L;
      }
      paused = true;
    }
  }

  @Override
  public void onResult(boolean state) {
    if (state) {
      synchronized (this) {
        if (paused) {
          if (remainingMs > 0) {
            // Only a future that pause cancelled is rescheduled. Example: trigger at 5000, paused
            // at 3800, resumed at 9000 gives a 1200 ms delay and a new trigger at 10200.
            if (scheduledFuture != null && scheduledFuture.isCancelled()) {
              triggerTimeMs = SystemClock.elapsedRealtime() + remainingMs;
              scheduledFuture = executor.schedule(task, remainingMs, TimeUnit.MILLISECONDS);
            }
          }
          // Cleared even when nothing was rescheduled, so a later pause sees the cancelled future
          // as done and stores -1.
          paused = false;
        }
      }
    } else {
      pause();
    }
  }

  public synchronized void schedule(int delayMs, RunnableTask task) {
    this.task = task;
    triggerTimeMs = SystemClock.elapsedRealtime() + delayMs;
    scheduledFuture = executor.schedule(task, delayMs, TimeUnit.MILLISECONDS);
  }

}

/*
 * Subscriber that turns errors, responses and finish signals into operations handed to the
 * inherited post method, and can schedule a delayed retry on the scheduled executor. Only the
 * latest scheduled retry is remembered, and a new error cancels it before the error is posted.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelayedRetryTask extends BoundsCalculator implements Subscriber {
  public final ScheduledExecutorService executor;
  public boolean cancelled;
  public ScheduledFuture scheduledTask;

  public DelayedRetryTask(
      RetryPolicy retryPolicy,
      Set listeners,
      Executor2 executor,
      ScheduledExecutorService scheduledExecutor) {
    super(listeners);
    this.cancelled = false;
    this.executor = scheduledExecutor;
    init(retryPolicy, executor);
  }

  @Override
  public void onRequest(AdShowException error) {
    if (this.cancelled) {
      return;
    }
    // The pending retry, if any, is cancelled with interruption allowed, so it does not run after
    // a newer error.
    if (this.scheduledTask != null) {
      this.scheduledTask.cancel(true);
    }
    TypedWrapper operation = new TypedWrapper(error, 29);
    post(operation);
  }

  public final void scheduleRetry() {
    // The delay is read from the shared config on every call; a missing entry makes the unboxing
    // throw.
    final int delayMs =
        ((Integer) ConfigManager.instance.values.get(ConfigKeys.RETRY_DELAY_MS)).intValue();

    final LayoutRunnable retryTask = new LayoutRunnable(this, 22);

    this.scheduledTask = this.executor.schedule(retryTask, delayMs, TimeUnit.MILLISECONDS);
  }

  @Override
  public void onResponse(AdResponseInfoParcelable response) {
    post(new TaggedTask(response, 0));
  }

  @Override
  public void onFinish() {
    post(Signal.FINISH);
  }
}

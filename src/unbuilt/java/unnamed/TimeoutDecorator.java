/*
 * Wraps another ProviderFactory7 and adds an optional timeout to each future that it creates. The
 * delegate's future is first bounded by the timeout on the given scheduler. It is then passed to
 * MediaBoxParser.invokeAsyncWithTypes with Throwable.class, ResultMapper.errorResponse and the
 * main executor. getType comes straight from the delegate.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimeoutDecorator implements ProviderFactory7 {
  public final ProviderFactory7 delegate;
  public final long timeoutMillis;
  public final ScheduledExecutorService scheduler;

  public TimeoutDecorator(ProviderFactory7 delegate, long timeoutMillis, ScheduledExecutorService scheduler) {
    this.delegate = delegate;
    this.timeoutMillis = timeoutMillis;
    this.scheduler = scheduler;
  }

  @Override
  public final int getType() {
    return delegate.getType();
  }

  @Override
  public final ListenableFuture create() {
    ListenableFuture future = delegate.create();
    long timeout = timeoutMillis;

    // A timeout of zero or less leaves the future without a time limit.
    if(timeout > 0) {
      future = MediaBoxParser.withTimeout(future,
          timeout, TimeUnit.MILLISECONDS, scheduler);
    }

    return MediaBoxParser.invokeAsyncWithTypes(future,
        Throwable.class, ResultMapper.errorResponse, AppExecutors.mainExecutor);
  }
}

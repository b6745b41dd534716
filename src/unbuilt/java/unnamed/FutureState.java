package unnamed;

import java.util.Objects;

/**
 * A future that is completed directly with a value, a failure, or the outcome of another future.
 *
 * <p>{@link #NULL} is used as a sentinel placeholder for null values.
 */
public final class FutureState extends FutureBase {

  public final boolean offerValue(Object value) {
    Object valueToSet = value == null ? NULL : value;
    if (helper.compareAndSet(this, null, valueToSet)) {
      complete(this);
      return true;
    }
    return false;
  }

  public final boolean setFailure(Throwable throwable) {
    if (helper.compareAndSet(this, null, new Failure(throwable))) {
      complete(this);
      return true;
    }
    return false;
  }

  public final boolean cancelFrom(ListenableFuture futureNode) {
    Objects.requireNonNull(futureNode);
    final Object valueToSet;
    Object currentValue = this.value;

    if (currentValue == null) {
      if (futureNode.isDone()) {
        valueToSet = getFutureValue(futureNode);
        if (helper.compareAndSet(this, null, valueToSet)) {
          complete(this);
          return true;
        }
        return false;
      }else {
        CompletionFuture completionListener = new CompletionFuture(this, futureNode);
        if (helper.compareAndSet(this, null, completionListener)) {
          try {
            futureNode.addListener(completionListener, DirectExecutor.INSTANCE);
          } catch (Throwable t) {
                // Registering the listener failed: store the failure in place of the listener.
            Failure failure;
            try {
              failure = new Failure(t);
            } catch (Throwable oomMostLikely) {
              failure = Failure.FALLBACK;
            }
            helper.compareAndSet(this, completionListener, failure);
          }
          return true;
        }
        currentValue = this.value;
      }
    }

    if (currentValue instanceof CancellableResult) {
      futureNode.cancel(((CancellableResult) currentValue).isCancelled);
    }
    return false;
  }
}

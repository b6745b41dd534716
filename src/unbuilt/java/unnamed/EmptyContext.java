/*
 * Singleton coroutine context with no elements. get finds nothing, fold returns its initial value,
 * minusKey returns this context and plus returns the other context unchanged. readResolve maps
 * deserialized copies back to INSTANCE, and every instance hashes to zero.
 */
package unnamed;

import java.io.Serializable;

public final class EmptyContext implements CoroutineContext, Serializable {
  public static final EmptyContext INSTANCE = new EmptyContext();

  @Override
  public final int hashCode() {
    return 0;
  }

  private final Object readResolve() {
    return INSTANCE;
  }

  @Override
  public final Object fold(Object initial, PairMapper operation) {
    return initial;
  }

  @Override
  public final CoroutineContext minusKey(Key key) {
    // Null keys and contexts are rejected even though the result never depends on them.
    ArgChecks.checkNotNull(key, "key");
    return this;
  }

  @Override
  public final CoroutineContext plus(CoroutineContext context) {
    ArgChecks.checkNotNull(context, "context");
    return context;
  }

  @Override
  public final Element get(Key key) {
    ArgChecks.checkNotNull(key, "key");
    return null;
  }

  @Override
  public final String toString() {
    return "EmptyCoroutineContext";
  }
}

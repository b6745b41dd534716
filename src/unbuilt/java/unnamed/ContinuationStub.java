/*
 * Continuation placeholder whose behaviour depends on kind: kind 0 (COMPLETED) rejects resumeWith
 * and getContext and returns a fixed message from toString, while any other kind, such as EMPTY,
 * ignores results and reports the empty coroutine context.
 */
package unnamed;

public final class ContinuationStub implements Continuation {
  
  public static final ContinuationStub COMPLETED;
  public static final ContinuationStub EMPTY;
  
  /**
   * 0 marks a completed continuation; any other value makes an inert one.
   */
  public final int kind;

  static {
    COMPLETED = new ContinuationStub(0);
    EMPTY = new ContinuationStub(1);
  }

  public ContinuationStub(int kind) {
    this.kind = kind;
  }

  @Override
  public final void resumeWith(Object result) {
		if (kind == 0) {
			throw new IllegalStateException("This continuation is already complete".toString());
		}
  }

  @Override
  public final CoroutineContext getContext() {
		if (kind == 0) {
			throw new IllegalStateException("This continuation is already complete".toString());
		}
		return EmptyContext.INSTANCE;
  }

  private final void discard(Object result) {}

  @Override
  public String toString() {
		if (kind == 0) {
			return "This continuation is already complete";
		}
    return super.toString();
  }

}

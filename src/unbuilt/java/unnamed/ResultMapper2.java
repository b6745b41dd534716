/*
 * Provider that wraps each Provider6 from its delegate in a TaskWrapper tagged 2.
 */
package unnamed;

public final class ResultMapper2 implements Provider4 {
  public final Provider2 delegate;

  public ResultMapper2(Factory2 delegate) {
    this.delegate = delegate;
  }

  @Override
  public final Object get() {
    return new TaskWrapper((Provider6) delegate.get(), 2);
  }
}

/*
 * Result that returns itself as its result, always reports ready and never reports failure.
 */
package unnamed;

public final class IdentityResult extends ResultBase implements Connection {

  @Override
  public IdentityResult getResult() {
    return this;
  }

  @Override
  public boolean isReady() {
    return true;
  }

  @Override public boolean isFailure() {
    return false;
  }
}

/*
 * Base for one-method functions from an event to a result. toString is fixed to the simple class
 * name plus an identity hex.
 */
package unnamed;

public abstract class AbstractFunction {

  public AbstractFunction() {

  }

  public abstract Object apply(Object event);

  @Override public final String toString() {
    return getClass().getSimpleName() + "@" + ParcelWriter.identityHex(this);
  }
}

/*
 * A holder that is already marked failed with the given throwable when it is created.
 */
package unnamed;

public final class ThrowableResult extends AbstractPeriodHolder
{
    public ThrowableResult(final Throwable t) {
        super();
        this.setFailure(t);
    }
}

/*
 * Coded I/O exception whose constructor passes code, message and cause to super.
 */
package unnamed;

public final class WrappedLoadException2 extends CodedIOException
{
    public WrappedLoadException2(final String s, final Exception ex, final int n) {
        super(n, s, ex);
    }
}

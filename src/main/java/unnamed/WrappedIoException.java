/*
 * Final subclass passing an IOException and integer straight to CodedIOException.
 */
package unnamed;

import java.io.IOException;

public final class WrappedIoException
extends CodedIOException {
    public WrappedIoException(IOException iOException, int n) {
        super(iOException, n);
    }
}

/*
 * CodedIOException subclass that pairs an int code with either a message and a
 * FileNotFoundException cause, or another exception.
 */
package unnamed;

import java.io.FileNotFoundException;

public final class WrappedLoadException extends CodedIOException {
    public WrappedLoadException(String message, FileNotFoundException fileNotFoundException, int i) {
        super(i, message, fileNotFoundException);
    }

    public WrappedLoadException(int i, Exception exc) {
        super(exc, i);
    }
}

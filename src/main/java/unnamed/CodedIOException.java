/*
 * An IOException that carries an integer errorCode next to its message or cause. The no-argument
 * constructor sets the code to 2008, and every other constructor takes it from the caller.
 */
package unnamed;

import java.io.IOException;

public class CodedIOException extends IOException {
    public final int errorCode;

    public CodedIOException() {
        super();
        errorCode = 2008;
    }

    public CodedIOException(String msg, int code) {
        super(msg);
        errorCode = code;
    }

    public CodedIOException(int code, String msg, Throwable cause) {
        super(msg, cause);
        errorCode = code;
    }

    public CodedIOException(Throwable cause, int code) {
        super(cause);
        errorCode = code;
    }

}

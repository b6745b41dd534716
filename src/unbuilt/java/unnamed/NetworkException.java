/*
 * IOException for network failures, carrying a code passed to CodedIOException plus a separate
 * errorCode2. fromIOException classifies a cause: timeouts give 2002, other interruptions 1004,
 * cleartext-pattern messages a CleartextNotPermittedException, and everything else 2001.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

public class NetworkException extends CodedIOException {
    public final int errorCode2;

    public NetworkException() {
        this.errorCode2 = 1;
    }

    public static NetworkException fromIOException(IOException exception, int errorCode) {
        int code;
        String message = exception.getMessage();
        if (exception instanceof SocketTimeoutException) {
            code = 2002;
        } else if (exception instanceof InterruptedIOException) {
            code = 1004;
        } else if (message == null || !Logger4.compile(message).matches("cleartext.*not permitted.*")) {
            code = 2001;
        } else {
            code = 2007;
        }
        return code == 2007 ? new CleartextNotPermittedException(exception) : new NetworkException(exception, code, errorCode);
    }

    public NetworkException(IOException cause, int code, int errorCode) {
        // Only code 2000 is rewritten. For example, (2000, 1) becomes 2001 while (2000, 3) stays
        // 2000; other codes pass through unchanged.
        super(cause, (code == 2000 ? errorCode != 1 ? 2000 : 2001 : code));
        this.errorCode2 = errorCode;
    }

    public NetworkException(int code, int errorCode, String message) {
        super(message, (code == 2000 ? errorCode != 1 ? 2000 : 2001 : code));
        this.errorCode2 = errorCode;
    }

    public NetworkException(String message, IOException cause, int code, int errorCode) {
        super((code == 2000 ? errorCode != 1 ? 2000 : 2001 : code), message, cause);
        this.errorCode2 = errorCode;
    }
}

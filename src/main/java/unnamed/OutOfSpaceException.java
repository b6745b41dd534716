/*
 * Checked I/O exception for a write into a fixed-size byte array that ran out of room. The
 * IndexOutOfBoundsException that caused it is kept as the cause.
 */
package unnamed;

import java.io.IOException;

public final class OutOfSpaceException extends IOException {
    public OutOfSpaceException(IndexOutOfBoundsException indexOutOfBoundsException) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", indexOutOfBoundsException);
    }

    /**
     * Leaves both the message and the cause null.
     */
    public OutOfSpaceException() {}

    /**
     * Appends str to the fixed message after ": " and keeps the index exception as the cause.
     */
    public OutOfSpaceException(String str, IndexOutOfBoundsException indexOutOfBoundsException, int kind) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.: ".concat(str), indexOutOfBoundsException);
    }
}

/*
 * Checked IOException wrapping an IndexOutOfBoundsException, with a fixed message about a flat
 * byte array running out of space.
 */
package unnamed;

import java.io.IOException;

public final class OutOfSpaceException2 extends IOException {
    public OutOfSpaceException2(IndexOutOfBoundsException cause) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", cause);
    }
}

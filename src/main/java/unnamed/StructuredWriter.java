/*
 * Chainable writer contract: each write returns a writer and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface StructuredWriter {
    StructuredWriter writeBoolean(boolean value) throws IOException;

    StructuredWriter writeString(String value) throws IOException;
}

/*
 * Abstraction for reading bytes into a region of a buffer, which may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ByteSource {
   int read(byte[] buffer, int offset, int length) throws IOException;
}

/*
 * Writes typed values, each tagged by a du descriptor. Every method returns a ValueWriter so calls
 * can be chained, and any call may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ValueWriter {
   ValueWriter writeDouble(du descriptor, double value) throws IOException;

   ValueWriter writeLong(du descriptor, long value) throws IOException;

   ValueWriter writeObject(du descriptor, Object value) throws IOException;

   ValueWriter writeBoolean(du descriptor, boolean value) throws IOException;

   ValueWriter writeInt(du descriptor, int value) throws IOException;
}

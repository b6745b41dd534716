/*
 * Shares constants used across the package: a UTF-8 Charset, a zero-length byte array, and a
 * ByteBuffer that wraps that same array.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public abstract class ByteConstants {
   public static final Charset UTF_8 = Charset.forName("UTF-8");
   public static final byte[] EMPTY_BYTES = new byte[0];
   public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.wrap(EMPTY_BYTES);

   static {
      // Charset.forName throws for an unsupported name, so class initialization fails if either of
      // these charsets is missing.
      Charset.forName("US-ASCII");
      Charset.forName("ISO-8859-1");
      int size = 0 - 0 + 0;
      if(size >= 0) {
         if(size > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(ProtocolParseException.truncatedInput());
         }
      } else {
         throw new IllegalArgumentException(ProtocolParseException.parseFailure());
      }
   }
}

/*
 * An IO exception with three constructors. The boolean one ignores its flag.
 */
package unnamed;

import java.io.IOException;

public class StreamException extends BaseIOException {

   public StreamException(final boolean flag) {
   }
   
   public StreamException() {
       // This passes 0 to the superclass.
       super(0);
   }
   
   public StreamException(final IOException ex) {
       super(ex);
   }
}

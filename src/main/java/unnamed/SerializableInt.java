/*
 * Mutable, serializable int holder whose text form is the decimal value.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableInt implements Serializable {
   public int value;

   public final String toString() {
      return String.valueOf(this.value);
   }
}

/*
 * Holds a process-wide copy-on-write list of KMS clients and a lookup by key URI. With an empty
 * list, requireKmsClient throws GeneralSecurityException naming the URI, and a null URI appears as
 * "null". The catch passes the exception to sneakyRethrow, so the method needs no throws clause.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class KmsClientRegistry {
   public static final CopyOnWriteArrayList kmsClients = new CopyOnWriteArrayList();

   public static void requireKmsClient(String keyUri) {
      try {
         Iterator iterator = kmsClients.iterator();
         if(iterator.hasNext()) {
            ErrorHandler2.handle(iterator.next());
            throw null;
         }
         String uri = String.valueOf(keyUri);
         throw new GeneralSecurityException("No KMS client does support: ".concat(uri));
      } catch (Throwable thrown) {
         throw sneakyRethrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

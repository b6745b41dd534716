/*
 * Groups a RequestClient, a raw list of listeners, a ProviderHolder3 and a token string into one
 * object whose fields are assigned once in the constructor and read directly as public finals.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RequestHolder {
   public final RequestClient client;
   public final List listeners;
   public final ProviderHolder3 config;
   public final String token;
   public static final int defaultCode = 0;

   static {
      Collections.unmodifiableList(new ArrayList());
   }

   public RequestHolder(RequestClient client, List listeners, ProviderHolder3 config, String token) {
      this.client = client;
      this.listeners = listeners;
      this.config = config;
      this.token = token;
   }
}

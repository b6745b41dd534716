/*
 * Holds one response: module name and version, headers, body bytes, content type and a compression
 * flag, all set once in the constructor. The fields are final, but the constructor keeps the map
 * and array references it is given.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class CachedResponse {

  public final String moduleName;

  public final int moduleVersion;

  /**
   * Raw Map type, so key and value types are not checked.
   */
  public final Map headers;

  public final byte[] body;

  public final String contentType;

  public final boolean isCompressed;

  public CachedResponse(String moduleName,
        int moduleVersion,
        HashMap headers,
        byte[] body,
        String contentType,
        boolean isCompressed) {
    this.moduleName = moduleName;
    this.moduleVersion = moduleVersion;
    this.headers = headers;
    this.body = body;
    this.contentType = contentType;
    this.isCompressed = isCompressed;
  } 
}

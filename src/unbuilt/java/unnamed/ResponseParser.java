/*
 * Turns a JSON response for a LauncherHandler request into a ParsedResponse, possibly throwing
 * JSONException.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface ResponseParser {
  ParsedResponse parseResponse(LauncherHandler wrappedRequest, JSONObject response)
      throws JSONException;
}

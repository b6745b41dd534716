/*
 * Turns a raw response into a parsed object, failing with JSON, service or data errors.
 */
package unnamed;

import org.json.JSONException;

public interface ResponseParser2 {
    Object parseResponse(Object rawResponse) throws JSONException, ServiceFailure, DataFailure;
}

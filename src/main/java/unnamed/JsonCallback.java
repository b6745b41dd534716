/*
 * Reports a JSON result on success or an error message otherwise.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonCallback {
    void onResult(JSONObject result);
    void onError(String error);
}

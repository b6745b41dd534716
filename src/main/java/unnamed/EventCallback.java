/*
 * Receives named events, either as a raw map or as JSON.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public interface EventCallback {
    void onEvent(String eventName, Map data);
    void onJsonEvent(String eventName, JSONObject data);
}

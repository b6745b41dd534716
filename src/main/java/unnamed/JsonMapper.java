/*
 * Contract for building an object of any implementation-chosen type from a JSONObject.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonMapper {

    Object parseJson(JSONObject json);
}

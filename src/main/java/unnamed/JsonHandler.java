/*
 * Contract pairing an Executor with an onMessage callback that takes a string and a JSONObject.
 */
package unnamed;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public interface JsonHandler {
    Executor getExecutor();

    boolean onMessage(String str, JSONObject jSONObject);
}

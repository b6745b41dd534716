/*
 * Immutable value holding response metadata, a parsed JSON object, an eTag string and a message
 * builder, all set once by the constructor.
 */
package unnamed;

import org.json.JSONObject;

public final class ConfigFetchResult {
    public final ResponseMeta responseMeta;
    public final JSONObject json;
    public final String eTag;
    public final MessageBuilder builder;

    public ConfigFetchResult(ResponseMeta responseMeta, JSONObject json, String eTag, MessageBuilder builder) {
        this.responseMeta = responseMeta;
        this.json = json;
        this.eTag = eTag;
        this.builder = builder;
    }
}

/*
 * Builds one RequestClient at construction from the context, ad response, ad unit id and request
 * manager. That same client is shared by every RenderTask that createRequest returns, and each
 * task gets its own type, JSON converter and mapper.
 */
package unnamed;

import android.content.Context;

public final class RequestBuilderFactory {

    public static final ByteBufferHolder PRIORITY_LOW;

    public final RequestClient client;

    static {
        new ByteBufferHolder(20, (byte) 0);
        PRIORITY_LOW = new ByteBufferHolder(21, (byte) 0);
    }

    public RequestBuilderFactory(Context context, AdResponse adResponse, String adUnitId, AdRequestManager requestManager) {
        this.client = new RequestClient(context, adResponse, adUnitId, requestManager);
    }

    public final RenderTask createRequest(String type, JsonConverter jsonConverter, JsonMapper jsonMapper) {
        return new RenderTask(this.client, type, jsonConverter, jsonMapper);
    }
}

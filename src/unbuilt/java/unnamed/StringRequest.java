/*
 * Network request that sends optional body bytes and headers and decodes the reply body into a
 * String using the charset named in its Content-Type. After optional logging, it hands that String
 * to the listener.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class StringRequest extends AssetRequest {
    public final Object lock = new Object();
    public final byte[] bodyBytes;
    public final Tags logger;
    public final ResponseListener listener;
    public final Map headers;

    public StringRequest(int method, String url, ResponseListener listener, MultiHandler errorListener, byte[] bodyBytes, HashMap headers, Tags logger) {
        super(method, url, errorListener);
        this.bodyBytes = bodyBytes;
        this.headers = headers;
        this.logger = logger;
        this.listener = listener;
    }

    @Override
    public final Map getHeaders() {
        // A null header map is reported as an empty map rather than null.
        return headers != null ? headers : Collections.emptyMap();
    }

    @Override
    public final byte[] getBody() {
        // Returns null when no body bytes were given.
        return bodyBytes != null ? bodyBytes : null;
    }

    @Override
    public final void deliverResponse(Object response) {
        String responseText = (String) response;
        Tags logger = this.logger;
        // Logs only when logging is enabled and there is text; the bytes use the platform default
        // charset.
        if (Tags.isLoggingEnabled() && responseText != null) {
            byte[] responseBytes = responseText.getBytes();
            logger.log("onNetworkResponseBody", new PathEditHelper(responseBytes, 23));
        }
        AnchorParser anchorParser;
        // The listener is read under the lock but called after the lock is released, so the
        // callback never runs while holding it.
        synchronized (this.lock) {
            anchorParser = this.listener;
        }
        anchorParser.setValue(responseText);
    }

    @Override
    public final CrashLogger parseNetworkResponse(NetworkResponse networkResponse) {
        String parsed;
        byte[] data = networkResponse.data;

        try {
            Map responseHeaders = networkResponse.responseHeaders;
            // Used when there is no header map, no Content-Type or no charset parameter.
            String charset = "ISO-8859-1";
            if (responseHeaders != null) {
                // The header is looked up by the exact key Content-Type.
                String contentType = (String) ((Map) responseHeaders).get("Content-Type");
                if (contentType != null) {
                    // Only the parts after the first ";" are scanned, and the first charset pair
                    // wins. For example, "text/html; charset=UTF-8" trims to "charset=UTF-8" and
                    // selects UTF-8. The name match is case-sensitive.
                    String[] params = contentType.split(";", 0);
                    int i = 1;
                    while (true) {
                        if (i >= params.length) {
                            break;
                        }
                        String param = params[i];
                        String[] pair = param.trim().split("=", 0);
                        if (pair.length == 2 && pair[0].equals("charset")) {
                            charset = pair[1];
                            break;
                        }
                        ++i;
                    }
                }
            }
            parsed = new String(data, charset);
        } catch (UnsupportedEncodingException e) {
            parsed = new String(data);
        }
        return new CrashLogger(parsed, AppUtils.logLock(networkResponse));
    }

}

/*
 * Opens an HTTP connection by following 3xx redirects by hand. It applies a connect and read
 * timeout taken from ConfigManager under NetworkFlags.TIMEOUT. Each request is tagged through Tags
 * before and after its status is read. Redirect responses are disconnected, and the first non-3xx
 * connection is kept in connection so that close can disconnect it.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Set;

public final class RedirectingConnector implements Closeable {
    public HttpURLConnection connection;
    public ConnectionRequest request;
    public OptionalValue timeout;

    public RedirectingConnector() {
        this.timeout = PendingRequest.INSTANCE;
        this.request = null;
    }

    @Override
    public void close() {
        if (this.connection != null) {
            this.connection.disconnect();
        }
    }

    public HttpURLConnection openFollowingRedirects(ConnectionRequest request) throws IOException {
        this.timeout = new WorkLogger(10);
        this.request = request;
        this.timeout.get();

        ConnectionRequest current = this.request;

        Set set = ConfigKeys.ALL;
        PriorityMarker registryPro = DependencyRegistry.INSTANCE.marker;
        Flag networkTimeout =
            NetworkFlags.TIMEOUT;

        Object timeoutObj =
            ConfigManager.INSTANCE.values.get(networkTimeout);

        // The configured value must be an Integer; unboxing throws if it is missing or of another
        // type.
        int i = ((int) timeoutObj);

        URL url = new URL(current.url);
        int attempt = 0;
        int maxRedirects = 20;

        while (true) {
            attempt++;
            // attempt counts requests, not redirects: requests 1 through 20 are allowed and the
            // 21st throws, so at most 19 redirects are followed.
            if (attempt > maxRedirects) {
                throw new IOException("Too many redirects (" + maxRedirects + ")");
            }

            URLConnection opened = url.openConnection();
            opened.setConnectTimeout(i);
            opened.setReadTimeout(i);

            if (!(opened instanceof HttpURLConnection)) {
                throw new IOException("Invalid protocol.");
            }
            HttpURLConnection conn = (HttpURLConnection) opened;

            Tags responseTrack = new Tags();
            responseTrack.tagRequest(conn, null);

            // Must be set before getResponseCode so that each 3xx response reaches this loop
            // instead of being followed automatically.
            conn.setInstanceFollowRedirects(false);

            int statusCode = conn.getResponseCode();
            responseTrack.tagResponse(conn, statusCode);

            // Every status outside 300–399, including errors such as 404, ends the loop and is
            // returned rather than thrown.
            if (statusCode / 100 != 3) {
                // Not a redirect
                this.connection = conn;
                return conn;
            }

            String location = conn.getHeaderField("Location");
            conn.disconnect();
            if (location == null) {
                throw new IOException("Missing Location header in redirect");
            }

            // Resolve relative/absolute redirect
            URL base = url;
            // A relative Location such as ../x resolves against the current URL's path, while an
            // absolute one replaces the URL.
            url = new URL(base, location);

            String protocol = url.getProtocol();
            if (protocol == null) {
                throw new IOException("Protocol is null");
            }

            // Limits later hops to http and https, the schemes whose connections pass the
            // HttpURLConnection check.
            if (!(protocol.equals("http") || protocol.equals("https"))) {
                throw new IOException("Unsupported scheme: " + protocol);
            }

            DebugLog.e("Redirecting to " + location);

            // Cleanup this redirect connection before next loop iteration
            conn.disconnect();
        }
    }
}

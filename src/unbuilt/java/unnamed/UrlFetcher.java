/*
 * Logger subclass marked as not cacheable, with a helper that reads a whole HTTP response body
 * into a byte array.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class UrlFetcher extends BaseLogger {

    public UrlFetcher(ChannelConfig config) {
        super(config);
    }

    public static byte[] readFully(HttpURLConnection connection) throws IOException {
        InputStream stream = null;
        try {
            int len;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            stream = connection.getInputStream();
            byte[] buffer = new byte[1024];
            // Reads 1024-byte chunks until read returns 0 or -1, and the finally block closes the
            // stream even when reading fails. An error status can make getInputStream throw
            // IOException before any read.
            while ((len = stream.read(buffer)) > 0) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }
}

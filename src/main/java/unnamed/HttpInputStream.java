/*
 * Exposes an HttpURLConnection's response body as a stream, and disconnects the connection when
 * the stream is closed. The body is chosen once, at construction: the normal input stream if it
 * opens, else the error stream. If neither exists, it uses a stream whose reads rethrow the
 * original IOException, so that failure surfaces on read rather than in the constructor.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class HttpInputStream extends FilterInputStream {

  public final HttpURLConnection connection;

  public HttpInputStream(final HttpURLConnection conn) throws IOException {
    super(openStream(conn));
    this.connection = conn;
  }

  @Override
  public void close() throws IOException {
    super.close();
    connection.disconnect();
  }

  // Falls back to the error stream when the response body cannot be opened.
  private static InputStream openStream(final HttpURLConnection conn) {
    try {
      return conn.getInputStream();
    } catch (final IOException e) {
      final InputStream error = conn.getErrorStream();
      if (error != null) {
        return error;
      }
      return new InputStream() {
        @Override
        public int read() throws IOException {
          throw e;
        }
      };
    }
  }
}

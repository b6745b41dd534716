/*
 * Byte source that is opened from a DataSpec, reports a Uri and response headers, takes transfer
 * listeners and can be closed.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

public interface DataSource extends ByteSource {
   long open(DataSpec dataSpec) throws IOException;

   Uri getUri();

   Map getResponseHeaders();

   void addTransferListener(Applier transferListener);

   void close() throws IOException;
}

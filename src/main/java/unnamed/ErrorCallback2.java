/*
 * Callback that receives an error for a path, with status code, I/O exception, body bytes and
 * headers.
 */
package unnamed;

import java.io.IOException;
import java.util.Map;

public interface ErrorCallback2
{

	void onError(String path, int code, IOException ioException, byte[] body,
		Map headers);

}

/*
 * Creates asynchronous Handlers, whose messages bypass synchronization barriers on the given
 * Looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerFactory {
    public static Handler createHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
}

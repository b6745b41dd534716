/*
 * Pairs an Android Handler with a HandlerCallback in final fields set at construction.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder {
    public final HandlerCallback callback;
    public final Handler handler;

    public HandlerHolder(Handler handler, HandlerCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }
}

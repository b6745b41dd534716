/*
 * Reusable wrapper that sends an Android Message once and then returns itself to a shared, bounded
 * pool.
 */
package unnamed;

import android.os.Message;

import java.util.ArrayList;

public final class RecyclableMessage {
    public Message message;

    public final void recycle() {
        this.message = null;
        ArrayList arrayList = MessageDispatcher.messagePool;
        synchronized (arrayList) {
            // The pool is capped at 50 entries; any extra wrappers are dropped.
            if (arrayList.size() < 50) {
                arrayList.add(this);
            }
        }
    }

    public final void send() {
        Message message = this.message;
        message.getClass();
        message.sendToTarget();
        recycle();
    }
}

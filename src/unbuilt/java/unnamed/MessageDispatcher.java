/*
 * Wraps a Handler so it can post runnables and send messages, handing out message wrappers from a
 * shared pool.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public final class MessageDispatcher implements MessageSink {
    /**
     * One pool is shared by every dispatcher and guarded by synchronizing on the list; 50 is only
     * its starting capacity.
     */
    public static final ArrayList messagePool = new ArrayList(50);
    public final Handler handler;

    public MessageDispatcher(Handler handler) {
        this.handler = handler;
    }

    public static RecyclableMessage obtainFromPool() {
        RecyclableMessage recyclableMessage;
        ArrayList arrayList = messagePool;
        synchronized (arrayList) {
            // Taking from the end of the list avoids shifting elements; a new wrapper is created
            // when the pool is empty.
            recyclableMessage = arrayList.isEmpty() ? new RecyclableMessage() : (RecyclableMessage) arrayList.remove(arrayList.size() - 1);
        }
        return recyclableMessage;
    }

    public final boolean post(Runnable runnable) {
        return this.handler.post(runnable);
    }

    public final RecyclableMessage obtainMessage(int what, Object obj) {
        RecyclableMessage obtainFromPool = obtainFromPool();
        // The pooled wrapper gets a new Message from this dispatcher's handler, replacing any
        // message it held before.
        obtainFromPool.message = this.handler.obtainMessage(what, obj);
        return obtainFromPool;
    }

    public final boolean sendEmptyMessage(int what) {
        return this.handler.sendEmptyMessage(what);
    }
}

/*
 * AsyncTask base that runs queued tasks one after another through a shared SerialExecutor2.
 * Finishing a task triggers scheduleNext, which hands over the executor's active slot to the next
 * polled task.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.ArrayDeque;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class SerialTask extends AsyncTask {
    public SerialExecutor2 executor;
    public final MultiHandler sink;

    public SerialTask(MultiHandler handler) {
        this.sink = handler;
    }

    // Starts the next queued task on the executor's thread pool once this one has finished.
    public void scheduleNext(String str) {
        SerialExecutor2 serialExecutor = this.executor;
        // With no executor set, finishing starts nothing.
        if (serialExecutor != null) {
            serialExecutor.active = null;
            AsyncTask asyncTask = (SerialTask) ((ArrayDeque) serialExecutor.queue).poll();
            // An empty queue leaves active null, which marks the executor idle.
            serialExecutor.active = asyncTask;
            if (asyncTask != null) {
                asyncTask.executeOnExecutor((ThreadPoolExecutor) serialExecutor.threadPool);
            }
        }
    }

    @Override
    public void onPostExecute(Object obj) {
        scheduleNext((String) obj);
    }
}

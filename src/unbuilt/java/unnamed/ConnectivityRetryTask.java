/*
 * Runnable that resumes a pending request for its owner. It first queues a commit listener on the
 * owner's connection. It then sends the request at once if the device has an active, connected
 * network, and otherwise queues a RetryTask. A RequestException reschedules the request through
 * the owner's retry with the attempt count raised by one, and the completion callback runs on
 * every exit path.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Objects;

public final class ConnectivityRetryTask implements Runnable {
 
    public final RetryOwner owner;
    public final Request request;
    public final int attempt;
    public final Runnable onComplete;

    public ConnectivityRetryTask(RetryOwner owner, Request request, int attempt, Runnable onComplete) {
        this.owner = owner;
        this.request = request;
        this.attempt = attempt;
        this.onComplete = onComplete;
    }

    @Override
    public final void run() {
        Request request = this.request;
        int attempt = this.attempt;
        Runnable onComplete = this.onComplete;
        RetryOwner owner = this.owner;
        TaskHost executor = owner.executor;

        try {
            Connection connection = owner.connection;
            // A missing connection fails here with NullPointerException. The RequestException
            // handler does not catch it, so it leaves run() after onComplete has run.
            Objects.requireNonNull(connection);
            // The owner's executor must be a TaskQueue, because both the commit listener and any
            // RetryTask are enqueued on it.
            TaskQueue taskQueue = ((TaskQueue) executor);

            CommitListener commitListener = new CommitListener(connection, 10);

            taskQueue.enqueue(commitListener);

            boolean connected;

            ConnectivityManager systemService = (ConnectivityManager) owner.context
                    .getSystemService("connectivity");

            NetworkInfo activeNetworkInfo = systemService.getActiveNetworkInfo();
            // A null active network, or one that is not connected, counts as offline.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                connected = false;
            } else {
                connected = true;
            }

            if (connected) {
                owner.send(request, attempt);
            } else {
                RetryTask retryTask = new RetryTask(owner, request, attempt);
                taskQueue.enqueue(retryTask);
            }

        } catch (RequestException e) {
            owner.retry.schedule(request, attempt + 1);

        } finally {
            onComplete.run();
        }
    }
}

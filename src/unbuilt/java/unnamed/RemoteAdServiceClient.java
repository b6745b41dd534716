/*
 * Base for a client of a remote ad request service, holding a future for the outcome and a lock
 * that guards the connection state. A disconnect fails that future with a DisconnectEvent; a
 * failed connection only logs that the local instance is used instead. shutdown marks the client
 * closed and cancels the handler while holding the lock.
 */
package unnamed;

import android.os.Binder;

public abstract class RemoteAdServiceClient implements ScrollListener, Callback {
    public ServiceClient requestHandler;
    public final SettableFuture pendingResult;
    public final Object connectionLock;
    public ParcelableAppInfo remoteService;
    public boolean connected;
    public boolean closed;

    public RemoteAdServiceClient() {
        this.pendingResult = new SettableFuture();
        this.connectionLock = new Object();
        this.connected = false;
        this.closed = false;
    }

    public final void shutdown() {
        synchronized(this.connectionLock) {
            this.closed = true;
            // Cancels only when the handler is bound or still has requests.
            if (this.requestHandler.isBound() || this.requestHandler.hasRequests()) {
              this.requestHandler.cancel();
            }

            // Sends any Binder commands still pending on this thread to the kernel driver before
            // the lock is released.
            Binder.flushPendingCommands();
        }
    }

    @Override
    public final void onScroll(int errorCode) {
        Logger4.error("Cannot connect to remote service, fallback to local instance.");
    }

    @Override
    public void onValue(ConnectionResult event) {
        Logger4.error("Disconnected from remote ad request service.");
        DisconnectEvent wrapped = new DisconnectEvent(1);
        this.pendingResult.setError(wrapped);
    }
}

/*
 * Connects to a remote ad service through an AdsServiceClient and hands it a RemoteServiceCallback
 * bound to this object; each error path here fails resultFuture. connect creates the client lazily
 * and starts connecting. onRelease then sends one request chosen by mode: mode 0 calls
 * requestProxy with callbackWrapper as an AppEventParcel, and every other mode calls
 * requestSignals with it as an AppInfoParcel. Suspension and connection failure both log an error
 * and fail the future with a RemoteServiceException. connectAttempted lets the request happen at
 * most once, and disconnect also sets it.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;
import android.os.Looper;
import android.os.RemoteException;

import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;

public final class RemoteAdsServiceClient implements ScrollListener, Callback {
    /**
     * Gets its failure from every error path here: suspension, connection failure, a
     * RemoteException, or any other Throwable thrown while sending the request.
     */
    public final ResultFuture resultFuture;
    /**
     * Taken from DependencyRegistry's resource loader at construction and handed to the
     * AdsServiceClient.
     */
    public Looper looperHolder;
    public ScheduledExecutorService scheduler;
    /**
     * No constructor sets this. It is cast to AppInfoParcel or AppEventParcel depending on mode,
     * so the wrong type throws ClassCastException, which the Throwable catch records and passes to
     * the future.
     */
    public ParcelableBase callbackWrapper;
    public Context context;
    public boolean connecting;
    public AdsServiceClient serviceConnection;
    /**
     * Guards the one-time request. The first onRelease handler and disconnect set it to true, and
     * nothing here resets it.
     */
    public boolean connectAttempted;
    /**
     * Mode 0 selects the proxy request in onRelease. onScroll behaves the same for every value.
     */
    public int mode;

    public RemoteAdsServiceClient(Context context, ScheduledExecutorService scheduledExecutorService, int mode) {
        // Chains to the no-arg constructor so that resultFuture and the flags are set before the
        // fields below.
        this();
        this.mode = mode;
        this.context = context;
        this.looperHolder = DependencyRegistry.INSTANCE.resourceLoader.getLooper();
        this.scheduler = scheduledExecutorService;
    }

    /**
     * Shares this object's lock with disconnect and both request senders. The client is created
     * once and then reused, and connect is called on it on every call.
     */
    public final synchronized void connect() {
        if (this.serviceConnection == null) {
            this.serviceConnection = new AdsServiceClient(this.context, this.looperHolder, this, this);
        }
        this.serviceConnection.connect();
    }

    public final synchronized void disconnect() {
        // Set before the null check, so a later connection callback sends nothing even if no
        // client was ever created.
        this.connectAttempted = true;
        BaseServiceClient client = this.serviceConnection;
        if (client == null) {
            return;
        }
        // Only a connected or connecting client is told to disconnect. Binder.flushPendingCommands
        // runs in either case once a client exists.
        if (client.isConnected() || this.serviceConnection.isConnecting()) {
            this.serviceConnection.disconnect();
        }
        Binder.flushPendingCommands();
    }

    /**
     * Logs the cause code, for example "Remote ad service connection suspended, cause: 2.", then
     * fails the future with that same text.
     */
    public final void onSuspended(int n) {
        Object object = Locale.US;
        StringBuilder stringBuilder = new StringBuilder();
        String string2 = "Remote ad service connection suspended, cause: ";
        stringBuilder.append(string2);
        stringBuilder.append(n);
        stringBuilder.append(".");
        Logger4.e((String)(object= stringBuilder.toString()));
        object = new RemoteServiceException((String)object);
        this.resultFuture.setException((Throwable)object);
    }

    @Override
    public void onScroll(int n) {
        // Mode 1 falls out of the switch into an inline copy of onSuspended, so every mode
        // produces the same log message and failure.
        switch (mode) {
            default: {
                this.onSuspended(n);
                return;
            }
            case 1:
        }
        Object object = Locale.US;
        StringBuilder stringBuilder = new StringBuilder();
        String string2 = "Remote ad service connection suspended, cause: ";
        stringBuilder.append(string2);
        stringBuilder.append(n);
        stringBuilder.append(".");
        Logger4.e((String)(object= stringBuilder.toString()));
        object = new RemoteServiceException((String)object);
        this.resultFuture.setException((Throwable)object);
    }

    @Override
    public final void onValue(Connection2 connection2) {
        Object object = Locale.US;
        StringBuilder stringBuilder = new StringBuilder();
        String string2 = "Remote ad service connection failed, cause: ";
        stringBuilder.append(string2);
        stringBuilder.append(connection2.errorCode);
        stringBuilder.append(".");
        Logger4.e((String)(object= stringBuilder.toString()));
        object = new RemoteServiceException((String)object);
        this.resultFuture.setException((Throwable)object);
    }

    @Override
    public final void onRelease() {
        // Mode 0 leaves the switch and sends the proxy request. Every other mode sends the signals
        // request.
        switch (mode) {
            default: {
                this.onConnectedRemote();
                return;
            }
            case 0:
        }
        this.onConnectedProxy();
    }

    private final synchronized void onConnectedRemote() {
        // Returns without sending if a request was already attempted or if disconnect ran first.
        if (this.connectAttempted) {
            return;
        }
        this.connectAttempted = true;
        try {
            ((RemoteAdsService)this.serviceConnection.getService()).requestSignals((AppInfoParcel)this.callbackWrapper, new RemoteServiceCallback(this));
            return;
        }
        catch (RemoteException remoteException) {
            // A RemoteException becomes a RemoteServiceException built with code 1. Any other
            // failure is recorded under this task's label and passed to the future unchanged.
            RemoteServiceException exception = new RemoteServiceException(1);
            this.resultFuture.setException((Throwable)exception);
            return;
        }
        catch (Throwable throwable) {
            DependencyRegistry.INSTANCE.codecRegistry.recordException("RemoteAdsServiceSignalClientTask.onConnected", throwable);
            this.resultFuture.setException(throwable);
            return;
        }
    }

    /**
     * Mirrors onConnectedRemote for mode 0 and differs only in requestProxy, the AppEventParcel
     * cast and the recorded label.
     */
    private final synchronized void onConnectedProxy() {
        if (this.connectAttempted) {
            return;
        }
        this.connectAttempted = true;
        try {
            ((RemoteAdsService)this.serviceConnection.getService()).requestProxy((AppEventParcel)this.callbackWrapper, new RemoteServiceCallback(this));
            return;
        }
        catch (RemoteException remoteException) {
            RemoteServiceException exception = new RemoteServiceException(1);
            this.resultFuture.setException((Throwable)exception);
            return;
        }
        catch (Throwable throwable) {
            DependencyRegistry.INSTANCE.codecRegistry.recordException("RemoteAdsServiceProxyClientTask.onConnected", throwable);
            this.resultFuture.setException(throwable);
            return;
        }
    }

    /**
     * Leaves context, looper, scheduler and callbackWrapper null and mode at 0. A client built
     * only this way would therefore take the proxy path.
     */
    public RemoteAdsServiceClient() {
        this.resultFuture = new ResultFuture();
        this.connecting = false;
        this.connectAttempted = false;
    }
}

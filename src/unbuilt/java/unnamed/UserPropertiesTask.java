/*
 * Timed task that calls the session's measurement service when it executes. In mode 0 it fetches
 * user properties into a BundleReceiver, and in mode 1 it sets a user property with the callback
 * wrapped and the task's start wall time. The constructor that ran fixes the mode, which also
 * decides whether onFinish sends the receiver a null result.
 */
package unnamed;

import android.os.RemoteException;

public final class UserPropertiesTask extends TimedTask {
    public final Object callback;
    public final int mode;
    public final boolean includeInternal;
    public final String name;
    public final String value;
    public final MeasurementSession appClient;

    @Override
    public void onFinish() {
        // Only mode 0 sends null to its receiver. Mode 1 does nothing here.
        switch (this.mode) {
            case 0: {
                ((BundleReceiver) this.callback).receive(null);
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void execute() throws RemoteException {
        switch (this.mode) {
            case 0: {
                // The service is read when the task executes, not when it is built, and is checked
                // before the remote call, which may throw RemoteException.
                MeasurementService service = this.appClient.service;
                Checks.checkNotNull(service);
                service.getUserProperties(this.name, this.value, this.includeInternal, (BundleReceiver) this.callback);
                return;
            }
            default: {
                MeasurementService service = this.appClient.service;
                Checks.checkNotNull(service);
                // In mode 1 the callback is wrapped in an ObjectWrapperUtil, and startWallTime
                // comes from the base class.
                service.setUserProperty(this.name, this.value, new ObjectWrapperUtil(this.callback), this.includeInternal, this.startWallTime);
                return;
            }
        }
    }

    public UserPropertiesTask(MeasurementSession appClient, String name, String value, boolean bl, BundleReceiver receiver) {
        // This constructor selects mode 0 and keeps the caller's includeInternal flag.
        this.mode = 0;
        this.name = name;
        this.value = value;
        this.includeInternal = bl;
        this.callback = receiver;
        super(appClient, true);
        this.appClient = appClient;
    }

    public UserPropertiesTask(MeasurementSession appClient, String name, String value, Object object) {
        // This constructor selects mode 1. The callback may be any object, since execute wraps it
        // before use.
        this.mode = 1;
        this.name = name;
        this.value = value;
        this.callback = object;
        super(appClient, true);
        // In mode 1 includeInternal is always true, whatever else is passed.
        this.includeInternal = true;
        this.appClient = appClient;
    }
}

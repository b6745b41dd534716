/*
 * Proxy fixed to the client telemetry service interface descriptor and transaction mode 0, adding
 * no calls of its own.
 */
package unnamed;

import android.os.IBinder;

public final class ClientTelemetryProxy extends BinderInterfaceProxy {

    public ClientTelemetryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }
}

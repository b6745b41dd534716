/*
 * Forwards bundle events to a SessionService. If that call throws RemoteException, a warning is
 * logged through the service's logger and the exception is not propagated.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventListenerAdapter implements BundleCallback2 {
    public final AppMeasurementDynamiteService service;
    public final SessionService session;

    public EventListenerAdapter(AppMeasurementDynamiteService service, SessionService session) {
        this.service = service;
        this.session = session;
    }

    @Override
    public final void onBundleEvent(long l, Bundle bundle, String s, String s2) {
        try {
            this.session.sendEvent(l, bundle, s, s2);
        } catch (RemoteException e) {
            ChannelConfig config = this.service.class_;
            // If the service has no config, the failure is dropped without logging.
            if (config != null) {
                Logger3 logger3 = config.logger;
                ChannelConfig.ensureInitialized(logger3);
                logger3.warnLogger.log(e, "Event listener threw exception");
            }
        }
    }
}

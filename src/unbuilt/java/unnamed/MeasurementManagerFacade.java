/*
 * Entry point that wraps a MeasurementManagerImpl and exposes its calls as AsyncResult futures.
 * create logs the reported version code, treating API levels below 30 as version 0, and returns
 * null when that code is below 5. The Uri-based registrations and the status query check their
 * arguments, start a task in the default dispatcher scope and convert it with Logger4.toFuture.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.InputEvent;

public final class MeasurementManagerFacade {
    public final MediaBoxParser impl;

    public MeasurementManagerFacade(MeasurementManagerImpl impl) {
        this.impl = impl;
    }

    public static final MeasurementManagerFacade create(Context context) {
        ArgChecks.checkNotNull(context, "context");
        Log.d(
                "MeasurementManager",
                "AdServicesInfo.version="
                        + ((Build.VERSION.SDK_INT >= 30)
                                ? ConfigHolder3.INSTANCE.getVersionCode()
                                : 0));
        MeasurementManagerFacade measurementManagerFacade = null;
        // The version is computed again here, the same way as in the log. On API 29 it is 0, which
        // is below 5, so create returns null.
        MeasurementManagerImpl manager =
                ((Build.VERSION.SDK_INT >= 30) ? ConfigHolder3.INSTANCE.getVersionCode() : 0) >= 5
                        ? new MeasurementManagerImpl(context)
                        : null;
        return manager != null ? new MeasurementManagerFacade(manager) : measurementManagerFacade;
    }

    /**
     * The task receives this facade, the source Uri and the input event. The input event is not
     * checked.
     */
    public AsyncResult registerSource(Uri uri, InputEvent inputEvent) {
        ArgChecks.checkNotNull(uri, "attributionSource");
        return Logger4.toFuture(
                Assertions.async(
                        BaseService.scopeOf(DispatcherHolder.DEFAULT),
                        new RegisterSourceTask(this, uri, inputEvent, null)));
    }

    public AsyncResult registerTrigger(Uri uri) {
        ArgChecks.checkNotNull(uri, "trigger");
        return Logger4.toFuture(
                Assertions.async(
                        BaseService.scopeOf(DispatcherHolder.DEFAULT),
                        new RegisterTriggerTask(this, uri, null)));
    }

    /**
     * Takes no argument and runs ApiStatusTask through the same scope and conversion.
     */
    public AsyncResult getMeasurementApiStatus() {
        return Logger4.toFuture(
                Assertions.async(BaseService.scopeOf(DispatcherHolder.DEFAULT), new ApiStatusTask(this, null)));
    }

    public AsyncResult registerSource(SourceRequest request) {
        ArgChecks.checkNotNull(request, "request");
        throw null;
    }

    public AsyncResult registerWebSource(WebSourceRequest request) {
        ArgChecks.checkNotNull(request, "request");
        throw null;
    }

    public AsyncResult deleteRegistrations(RegistrationDeletionRequest deletionRequest) {
        ArgChecks.checkNotNull(deletionRequest, "deletionRequest");
        throw null;
    }
}

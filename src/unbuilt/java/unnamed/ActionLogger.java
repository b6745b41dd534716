/*
 * Listens for request events. On a network event whose slot carries a non-empty ad unit id, it
 * records a "_aq" event with that id through the shared RemoteRequestState, passing the stored
 * context. App-info events are ignored.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class ActionLogger implements RequestEventListener
{
    public final Context context;
    public final RemoteRequestState measurement;

    public ActionLogger(final Context context, final RemoteRequestState measurement) {
        this.context = context;
        this.measurement = measurement;
    }

    @Override
    public final void onAppInfo(final ParcelableAppInfo parcelableAppInfo) {
    }

    @Override
    public final void onNetwork(final NetworkTransport networkTransport) {
        if (!TextUtils.isEmpty(((AdSlotInfo)networkTransport.slot.value).adUnitId)) {
            final RemoteRequestState measurement = this.measurement;
            final Context context = this.context;
            final AdRequestParcel parcel = ((AdRequestInfo)networkTransport.request.info).parcel;
            if ((boolean)ConfigManager.instance.values.get(ConfigKeys.flag) && measurement.isReady(context) && RemoteRequestState.isSupported(context)) {
                synchronized (measurement.lock) {}
            }
            // Recording happens whether or not the flag, readiness and support checks above pass,
            // as long as the ad unit id is non-empty.
            this.measurement.record(this.context, "_aq", ((AdSlotInfo)networkTransport.slot.value).adUnitId, null);
        }
    }
}

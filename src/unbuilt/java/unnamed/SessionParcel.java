/*
 * Holds a session's identifier, timestamp, ad response, extras, ad unit, format and one signal
 * key/value pair, and writes them to a parcel as a tagged object. Each field is written under its
 * own numbered id from 1 to 8, between a header opened at the start and closed at the end. The
 * timestamp is the only field that is not final.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class SessionParcel extends ParcelableBase {

    public static final Parcelable.Creator<SessionParcel> CREATOR = new ParcelCreator(19);
    public final String sessionId;
    /**
     * This field is not final, so it can be reassigned after construction, and writeToParcel
     * writes whatever value it holds at that moment.
     */
    public long timeMillis;
    public final AdResponseInfoParcelable request;
    public final Bundle extras;
    public final String adUnitId;
    public final String adFormat;
    public final String signalKey;
    public final String signalValue;

    public SessionParcel(String sessionId, long timeMillis, AdResponseInfoParcelable request, Bundle extras, String adUnitId, String adFormat, String signalKey, String signalValue) {
        this.sessionId = sessionId;
        this.timeMillis = timeMillis;
        this.request = request;
        this.extras = extras;
        this.adUnitId = adUnitId;
        this.adFormat = adFormat;
        this.signalKey = signalKey;
        this.signalValue = signalValue;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.sessionId);
        long timeMillis = this.timeMillis;
        // The long is written by hand: a field header for id 2 that declares 8 bytes, followed by
        // the raw value.
        ParcelWriter.writeFieldHeader(parcel, 2, 8);
        parcel.writeLong(timeMillis);
        ParcelWriter.writeParcelable(parcel, 3, this.request, flags);
        ParcelWriter.writeBundle(parcel, 4, this.extras);
        ParcelWriter.writeString(parcel, 5, this.adUnitId);
        ParcelWriter.writeString(parcel, 6, this.adFormat);
        ParcelWriter.writeString(parcel, 7, this.signalKey);
        ParcelWriter.writeString(parcel, 8, this.signalValue);
        // This closes the header opened at the top of the method. Every field write must stay
        // between these two calls.
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}

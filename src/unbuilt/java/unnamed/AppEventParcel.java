/*
 * Parcelable event record with seven public final fields, written to a Parcel as fields numbered 1
 * to 7 between a header start and finish. The static CREATOR is a TypedParcelCreator built with
 * the argument 7.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class AppEventParcel extends ParcelableBase {
    public static final Parcelable.Creator<AppEventParcel> CREATOR = new TypedParcelCreator(7);
    public final String name;
    public final int type;
    public final Bundle bundle;
    public final byte[] payload;
    public final boolean flag;
    public final String value;
    public final String extra;


    public AppEventParcel(String name, int type, Bundle bundle, byte[] payload, boolean flag, String value, String extra) {
        this.name = name;
        this.type = type;
        this.bundle = bundle;
        this.payload = payload;
        this.flag = flag;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginHeader returns the header's start position, and finishHeader needs that position at
        // the end to close the record.
        int first = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.name);
        // Ints and booleans go out as an explicit field header (id, size 4) followed by the raw
        // int, so the flag is stored as 1 or 0.
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.type);
        ParcelWriter.writeBundle(parcel, 3, this.bundle);
        ParcelWriter.writeByteArray(parcel, 4, this.payload);
        ParcelWriter.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(this.flag ? 1 : 0);
        ParcelWriter.writeString(parcel, 6, this.value);
        ParcelWriter.writeString(parcel, 7, this.extra);
        ParcelWriter.finishHeader(parcel, first);
    }
}

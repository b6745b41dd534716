/*
 * A Parcelable status that holds an int code, a payload and optional extras, and writes them as
 * three numbered fields inside one object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStatus extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableStatus> CREATOR = new CreatorFactory(20);
    public final Connection2 payload;
    public final int statusCode;
    public final StatusExtras extras;

    public ParcelableStatus(int statusCode, Connection2 payload, StatusExtras extras) {
        this.statusCode = statusCode;
        this.payload = payload;
        this.extras = extras;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position is passed to finishObjectHeader, which closes the block around the
        // three fields written in between.
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.statusCode);
        ParcelWriter.writeParcelable(parcel, 2, this.payload, flags);
        ParcelWriter.writeParcelable(parcel, 3, this.extras, flags);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}

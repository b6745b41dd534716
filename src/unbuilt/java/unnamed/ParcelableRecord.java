/*
 * Parcelable record holding an integer kind plus title and data strings, written as numbered
 * fields inside one header-framed block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelCreator(0);
    public final String data;
    public final int kind;
    public final String title;

    public ParcelableRecord(int kind, String title, String data) {
        this.kind = kind;
        this.title = title;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is what finishHeader needs to close the block, so every field
        // write must sit between the two calls.
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        // Field 1 gets an explicit header of size 4 because the plain Parcel writeInt adds no
        // field number.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.kind);
        ParcelWriter.writeString(parcel, 2, this.title);
        ParcelWriter.writeString(parcel, 3, this.data);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}

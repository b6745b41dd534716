/*
 * Carries an int flags value, a byte array and an int version, and writes them into a Parcel as
 * fields 1, 2 and 3 inside one object header. CREATOR is the type's Parcelable.Creator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ParcelableBlob extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableBlob> CREATOR = new ParcelCreatorFactory(3);
    public final int flags;
    public final byte[] payload;
    public final int version;

    public ParcelableBlob(byte[] bytes, int i, int version) {
        this.flags = i;
        // Copies the caller's array, so later changes to it do not reach payload; a null array
        // stays null.
        this.payload = bytes == null ? null : Arrays.copyOf(bytes, bytes.length);
        this.version = version;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here must be passed to finishObjectHeader at the end, so every field
        // write has to sit between these two calls.
        int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Each int field gets its own header with its field number just before writeInt, while
        // writeByteArray is given field 2 directly.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.flags);
        ParcelWriter.writeByteArray(parcel, 2, this.payload);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.version);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }
}

package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable record of a label, a timestamp and a version, created through a ParcelCreator and
 * written as a header-framed parcel with numbered fields.
 */
public final class VersionedRecord extends ParcelableBase {

    public static final Parcelable.Creator<VersionedRecord> CREATOR = new ParcelCreator(10);
    public final int version;
    public final String label;
    public final long timestamp;

    public VersionedRecord(int versionCode, long timestamp, String label) {
        this.label = label;
        this.timestamp = timestamp;
        this.version = versionCode;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Field 1 is the label string, field 2 an 8-byte long timestamp and field 3 a 4-byte int
        // version; finishHeader closes the frame using the token from beginHeader.
        int token = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeString(dest, 1, label);
        ParcelWriter.writeFieldHeader(dest, 2, 8);
        dest.writeLong(timestamp);
        ParcelWriter.writeFieldHeader(dest, 3, 4);
        dest.writeInt(version);
        ParcelWriter.finishHeader(dest, token);
    }

}

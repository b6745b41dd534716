/*
 * Holds a name, an enabled flag, a count and a value, and writes them to an Android Parcel as four
 * numbered fields framed by a header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableClassInfo extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableClassInfo> CREATOR = new CreatorFactory2(29);
    public final String name;
    public final boolean enabled;
    public final int count;
    public final String value;

    /**
     * Parameters run name, count, value, enabled, which differs from the field and parcel order,
     * so callers pass the flag last.
     */
    public ParcelableClassInfo(String name, int count, String value, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
        this.count = count;
        this.value = value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginHeader =
                ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.name);
        // Ints go out as a field header of size 4 followed by the raw value; the boolean becomes 1
        // or 0.
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.count);
        ParcelWriter.writeString(parcel, 4, this.value);
        // Closes the header using the position that beginHeader returned, so the two calls must
        // stay paired around every field write.
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}

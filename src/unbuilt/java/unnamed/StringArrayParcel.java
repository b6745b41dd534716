/*
 * Parcelable holding a label and two string arrays, written as numbered fields inside one object
 * header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringArrayParcel extends ParcelableBase {
    public static final Parcelable.Creator<StringArrayParcel> CREATOR;
    public final String label;
    public final String[] ids;
    public final String[] tags;

    public StringArrayParcel(String label, String[] ids, String[] tags) {
        this.label = label;
        this.ids = ids;
        this.tags = tags;
    }

    /**
     * Writes label, ids and tags as fields 1, 2 and 3 between beginObjectHeader and
     * finishObjectHeader, which receives the position begin returned. Renumbering the fields
     * changes the written layout.
     */
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.label);
        ParcelWriter.writeStringArray(parcel, 2, this.ids);
        ParcelWriter.writeStringArray(parcel, 3, this.tags);
        ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    static {
        CREATOR = new CreatorFactory2(27);
    }
}

/*
 * Parcelable carrying a version number and a list, written as numbered fields between a header
 * start and a header finish.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class IdListParcel extends ParcelableBase {
    public static final Parcelable.Creator<IdListParcel> CREATOR = new CreatorFactory(16);
    public final int version;
    public List idList;

    public IdListParcel(int i, List list) {
        this.version = i;
        this.idList = list;
    }

    @Override
    public final void writeToParcel(Parcel dest, int i) {
        // The position returned here must be passed to finishHeader after the last field, so every
        // field write must stay between these two calls.
        int headerPosition = ParcelWriter.beginHeader(dest, 20293);
        ParcelWriter.writeHeader(dest, 1, 4);
        // Field 1 is the version int and field 2 is the list.
        dest.writeInt(this.version);
        ParcelWriter.writeList(dest, 2, this.idList);
        ParcelWriter.finishHeader(dest, headerPosition);
    }
}

/*
 * Parcelable record of a position, a gap direction, a gap flag and optional per-span gaps. The
 * constructor reads the fields in exactly the order writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class FullSpanItem implements Parcelable {

    public static final Parcelable.Creator<FullSpanItem> CREATOR
            = new CreatorFactory(14);

    public final int position;
    public final int gapDirection;
    public int[] gapPerSpan;
    public final boolean hasUnwantedGapAfter;

    public FullSpanItem(Parcel source) {
        position = source.readInt();
        gapDirection = source.readInt();
        // The boolean is stored as an int: 1 for true and 0 for false.
        hasUnwantedGapAfter = source.readInt() == 1;
        int gapSpanCount = source.readInt();
        // A count of zero leaves gapPerSpan null rather than empty.
        if (gapSpanCount > 0) {
            gapPerSpan = new int[gapSpanCount];
            source.readIntArray(gapPerSpan);
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(position);
        dest.writeInt(gapDirection);
        dest.writeInt(hasUnwantedGapAfter ? 1 : 0);
        // Null and empty arrays both write a count of 0, so an empty array comes back as null
        // after a round trip.
        if (gapPerSpan != null && gapPerSpan.length > 0) {
            dest.writeInt(gapPerSpan.length);
            dest.writeIntArray(gapPerSpan);
        } else {
            dest.writeInt(0);
        }
    }

    @Override
    public final String toString() {
        return "FullSpanItem{"
                + "mPosition=" + position
                + ", mGapDir=" + gapDirection
                + ", mHasUnwantedGapAfter=" + hasUnwantedGapAfter
                + ", mGapPerSpan=" + Arrays.toString(gapPerSpan)
                + '}';
    }
}

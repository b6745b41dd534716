/*
 * Carries five option values across a Parcel, writing them as numbered fields inside a header
 * block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableOptions extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableOptions> CREATOR = new CreatorFactory2(16);
    public final int level;
    public final boolean enabledOne;
    public final boolean enabledTwo;
    public final int threshold;
    public final int maxCount;

    public ParcelableOptions(int level, boolean enabledOne, boolean enabledTwo, int threshold, int maxCount) {
        this.level = level;
        this.enabledOne = enabledOne;
        this.enabledTwo = enabledTwo;
        this.threshold = threshold;
        this.maxCount = maxCount;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // beginHeader returns the start position that finishHeader needs to close the block after
        // all fields are written.
        int spos = ParcelWriter.beginHeader(dest, 20293);
        // Fields use ids 1 to 5 in declaration order, each followed by one int; the two booleans
        // are written as 1 or 0.
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(this.level);
        ParcelWriter.writeHeader(dest, 2, 4);
        dest.writeInt(this.enabledOne ? 1 : 0);
        ParcelWriter.writeHeader(dest, 3, 4);
        dest.writeInt(this.enabledTwo ? 1 : 0);
        ParcelWriter.writeHeader(dest, 4, 4);
        dest.writeInt(this.threshold);
        ParcelWriter.writeHeader(dest, 5, 4);
        dest.writeInt(this.maxCount);
        ParcelWriter.finishHeader(dest, spos);
    }
}

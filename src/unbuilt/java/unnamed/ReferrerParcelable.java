/*
 * Carries one string as a parcelable, written as a single field inside a header-delimited block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ReferrerParcelable extends ParcelableBase {
    public static final Parcelable.Creator<ReferrerParcelable> CREATOR = new TypedParcelCreator(27);
    public final String text;

    public ReferrerParcelable(String text) {
        this.text = text;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // endHeader needs the position returned by beginHeader to close the block, so the write
        // must sit between the two calls.
        int headerStart = ParcelWriter.beginHeader(out, 20293);
        ParcelWriter.writeString(out, 0xF, this.text);
        ParcelWriter.endHeader(out, headerStart);
    }
}

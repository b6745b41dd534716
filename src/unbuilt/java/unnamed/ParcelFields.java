/*
 * Holds five immutable values and writes them to a parcel as numbered fields 1-5 inside one header
 * block.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelFields extends ParcelableBase {
    public static final Parcelable.Creator<ParcelFields> CREATOR = new ParcelCreator(2);
    public final int flags;
    public final int priority;
    public final String summary;
    public final String title;
    public final int type;

    public ParcelFields(int type, int flags, int priority, String title, String summary) {
        this.type = type;
        this.flags = flags;
        this.title = title;
        this.summary = summary;
        this.priority = priority;
    }

    @Override public final void writeToParcel(Parcel dest, int flags) {
        // finishHeader needs the position returned here to close the block, so every field must be
        // written between the two calls.
        int pos = ParcelWriter.beginHeader(dest, 20293);
        // Each int field gets an explicit header with size 4 before the raw int, while strings go
        // through writeString with their id.
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(type);
        ParcelWriter.writeHeader(dest, 2, 4);
        // This writes the stored field, not the flags parameter, which goes unwritten.
        dest.writeInt(this.flags);
        ParcelWriter.writeString(dest, 3, title);
        ParcelWriter.writeString(dest, 4, summary);
        ParcelWriter.writeHeader(dest, 5, 4);
        dest.writeInt(priority);
        ParcelWriter.finishHeader(dest, pos);
    }
}

/*
 * Carries an enabled flag and a list across a Parcel. writeToParcel frames both fields inside an
 * object header, which finishHeader closes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ItemListResult extends ParcelableBase {

    public final boolean enabled;
    public final List items;

    public ItemListResult(List items, boolean enabled) {
        this.enabled = enabled;
        this.items = items;
    }

    public static final Parcelable.Creator<ItemListResult> CREATOR = new TypedParcelCreator(6);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = ParcelWriter.beginObjectHeader(dest, 20293);
        // Field 2 gets a 4-byte header because the boolean is written as a plain int, 1 or 0.
        ParcelWriter.writeFieldHeader(dest, 2, 4);
        dest.writeInt(enabled ? 1 : 0);
        ParcelWriter.writeList(dest, 3, items);
        ParcelWriter.finishHeader(dest, header);
    }
}

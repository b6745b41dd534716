/*
 * Parcels a name and an AdRequestParcel. writeToParcel writes target as field 2, passing the
 * caller's flags on, and name as field 3. Both fields sit inside an object header, which
 * finishHeader closes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class NamedParcelable extends ParcelableBase {
    public final String name;
    public final AdRequestParcel target;

    public NamedParcelable(String name, AdRequestParcel target) {
        this.target = target;
        this.name = name;
    }

    public static final Parcelable.Creator<NamedParcelable> CREATOR = new TypedParcelCreator(9);

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = ParcelWriter.beginObjectHeader(dest, 20293);
        ParcelWriter.writeParcelable(dest, 2, this.target, flags);
        ParcelWriter.writeString(dest, 3, this.name);
        ParcelWriter.finishHeader(dest, header);
    }
}

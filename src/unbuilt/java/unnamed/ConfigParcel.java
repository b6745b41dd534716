/*
 * Parcelable that carries settings, two flags, a count and two optional int arrays. They are
 * written as tagged fields 1 to 6 inside one object header that is opened first and closed last.
 * Parcels are read back through the shared creator factory selected by index 9.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConfigParcel extends ParcelableBase {

    public static final Parcelable.Creator<ConfigParcel> CREATOR =
            new ParcelCreatorFactory(9);

    public final SettingsParcel settings;
    public final boolean enabled;
    public final boolean visible;
    public final int[] ids;
    public final int count;
    public final int[] values;

    public ConfigParcel(SettingsParcel settings, boolean enabled, boolean visible, int[] ids, int count, int[] values) {
        this.settings = settings;
        this.enabled = enabled;
        this.visible = visible;
        this.ids = ids;
        this.count = count;
        this.values = values;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The position returned here is passed to endHeader at the very end, which closes the
        // object around fields 1 to 6.
        int pos = ParcelWriter.beginHeader(dest, 20293/* object header */);
        ParcelWriter.writeParcelable(dest, 1, this.settings, flags);
        ParcelWriter.writeFieldHeader(dest, 2, 4/* boolean */);
        dest.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeFieldHeader(dest, 3, 4/* boolean */);
        dest.writeInt(this.visible ? 1 : 0);
        int[] ids = this.ids;
        // A null array is skipped entirely, so field 4 or 6 is absent from the parcel rather than
        // written empty.
        if (ids != null) {
            int idsPos = ParcelWriter.beginHeader(dest, 4);
            dest.writeIntArray(ids);
            ParcelWriter.endHeader(dest, idsPos);
        }
        ParcelWriter.writeFieldHeader(dest, 5, 4/* int32 */);
        dest.writeInt(this.count);
        int[] values = this.values;
        if (values != null) {
            int valuesPos = ParcelWriter.beginHeader(dest, 6);
            dest.writeIntArray(values);
            ParcelWriter.endHeader(dest, valuesPos);
        }
        ParcelWriter.endHeader(dest, pos);
    }
}

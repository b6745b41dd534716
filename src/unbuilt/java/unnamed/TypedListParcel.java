/*
 * Parcelable pair of a name and a typed list, written as one header-framed object with numbered
 * fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class TypedListParcel extends ParcelableBase {
    public static final Parcelable.Creator<TypedListParcel> CREATOR = new CreatorFactory(19);
    public final List items;
    public final String name;

    public TypedListParcel(String name, ArrayList items) {
        this.items = items;
        this.name = name;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The token from writeHeader must be passed to writeFooter after every field is written;
        // items go under field id 1 and name under field id 2.
        int token = ParcelWriter.writeHeader(parcel, 20293);
        
        // 1. 写入 items
        ParcelWriter.writeTypedList(parcel, 1, this.items);
        
        // 2. 写入 name
        ParcelWriter.writeString(parcel, 2, this.name);
        
        ParcelWriter.writeFooter(parcel, token);
    }
}

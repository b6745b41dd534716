/*
 * Parcelable snapshot of a selection state: two int arrays, each preceded by its count, three
 * boolean flags and a list of entries. writeToParcel and the Parcel constructor must keep exactly
 * the same field order, because the reader pulls values back by position; the copy constructor
 * duplicates another instance field by field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelableSelection implements Parcelable {
    public int kind;
    public int level;
    public int firstCount;
    public int[] firstValues;
    public int secondCount;
    public int[] secondValues;
    public boolean enabledA;
    public boolean visible;
    public boolean locked;
    public List entries;
    public static final Parcelable.Creator<ParcelableSelection> CREATOR = new CreatorFactory(15);

    public ParcelableSelection() {}

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.kind);
        out.writeInt(this.level);
        out.writeInt(this.firstCount);
        // An array is written only when its count is positive and the reader applies the same
        // test, so for a count of zero or less no array data follows and the array stays null
        // after reading.
        if (this.firstCount > 0) {
            out.writeIntArray(this.firstValues);
        }
        out.writeInt(this.secondCount);
        if (this.secondCount > 0) {
            out.writeIntArray(this.secondValues);
        }
        // Booleans go out as the ints 1 or 0; the reader treats only 1 as true.
        out.writeInt(this.enabledA ? 1 : 0);
        out.writeInt(this.visible ? 1 : 0);
        out.writeInt(this.locked ? 1 : 0);
        out.writeList(this.entries);
    }

    public ParcelableSelection(Parcel in) {
        this.kind = in.readInt();
        this.level = in.readInt();
        this.firstCount = in.readInt();
        // The array is allocated to the stored count before readIntArray fills it, because
        // readIntArray needs a target of matching length.
        if (this.firstCount > 0) {
            this.firstValues = new int[this.firstCount];
            in.readIntArray(this.firstValues);
        }
        this.secondCount = in.readInt();
        if (this.secondCount > 0) {
            this.secondValues = new int[this.secondCount];
            in.readIntArray(this.secondValues);
        }
        this.enabledA = in.readInt() == 1;
        this.visible = in.readInt() == 1;
        this.locked = in.readInt() == 1;
        // The entry list is read with the class loader of FullSpanItem so elements of that type
        // can be recreated.
        this.entries = in.readArrayList(FullSpanItem.class.getClassLoader());
    }

    /**
     * The arrays and the entry list are assigned by reference, so the copy and the source share
     * them and a change to their contents shows in both.
     */
    public ParcelableSelection(ParcelableSelection other) {
        this.firstCount = other.firstCount;
        this.kind = other.kind;
        this.level = other.level;
        this.firstValues = other.firstValues;
        this.secondCount = other.secondCount;
        this.secondValues = other.secondValues;
        this.enabledA = other.enabledA;
        this.visible = other.visible;
        this.locked = other.locked;
        this.entries = other.entries;
    }
}

/*
 * Immutable triple of ints with value equality, a dotted string form and a parcel encoding of
 * three numbered int fields inside an object frame.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class IntTriple2 extends ParcelableBase {
    public static final Parcelable.Creator<IntTriple2> CREATOR = new TypedParcelCreator(2);
    public final int first;
    public final int second;
    public final int third;

    public IntTriple2(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof IntTriple2) {
            IntTriple2 intTriple2 = (IntTriple2) obj;
            return intTriple2.third == this.third && intTriple2.second == this.second && intTriple2.first == this.first;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields that equals compares, so equal triples hash equally.
        return Arrays.hashCode(new int[]{this.first, this.second, this.third});
    }

    @Override
    public final String toString() {
        // For (1, 2, 3) this gives "1.2.3".
        return this.first + "." + this.second + "." + this.third;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        // The returned start position must be passed back to endObject after all field writes.
        int start = ParcelWriter.beginObject(parcel, 20293);
        // Each int is preceded by a header with its field id, 1 to 3, and a length of 4, the size
        // of one int.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.first);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.second);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.third);
        ParcelWriter.endObject(parcel, start);
    }
}

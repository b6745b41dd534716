/*
 * Parcelable feature descriptor made of a name and a version, where the version is versionLong
 * unless that is -1, in which case versionInt is used. Equality, hashing, toString and the parcel
 * form all go through that resolved version rather than the raw fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class FeatureInfo extends ParcelableBase {

    public static final Parcelable.Creator<FeatureInfo> CREATOR = new TypedParcelCreator(14);

    public final String name;
    public final int versionInt;
    public final long versionLong;

    public FeatureInfo(int i, long j, String str) {
        this.name = str;
        this.versionInt = i;
        this.versionLong = j;
    }

    /**
     * Name-only form: versionInt -1 and versionLong 1, so getVersion() returns 1.
     */
    public FeatureInfo(String str) {
        this.name = str;
        this.versionInt = -1;
        this.versionLong = 1L;
    }

    public final long getVersion() {
        long j = this.versionLong;
        return j == -1 ? (long) this.versionInt : j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FeatureInfo)) {
            return false;
        }
        FeatureInfo featureInfo = (FeatureInfo) obj;
        // Names match when equal or both null; versions are then compared after resolution, so (5,
        // -1, "x") equals (3, 5, "x") because both resolve to 5.
        if ((this.name == null || !this.name.equals(featureInfo.name)) && (this.name != null || featureInfo.name != null)) {
            return false;
        }
        if (getVersion() == featureInfo.getVersion()) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Long valueOf = Long.valueOf(getVersion());
        return Arrays.hashCode(new Object[]{this.name, valueOf});
    }

    @Override
    public final String toString() {
        ArrayFactory arrayFactory = new ArrayFactory(this);
        arrayFactory.add(this.name, "name");
        arrayFactory.add(Long.valueOf(getVersion()), "version");
        return arrayFactory.toString();
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        final int objectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.name);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.versionInt);
        // Field 3 carries the resolved version, not the raw versionLong, so a -1 long is written
        // out as versionInt.
        final long version = this.getVersion();
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(version);
        ParcelWriter.finishObjectHeader(parcel, objectHeader);
    }
}

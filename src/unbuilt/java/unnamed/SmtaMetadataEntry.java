/*
 * Parcelable metadata entry holding a capture frame rate and a temporal layer count. It adds
 * nothing to a MetadataBuilder and compares by both fields. It writes those fields to a Parcel in
 * the same order the Parcel constructor reads them back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SmtaMetadataEntry implements Metadata {
    public static final Parcelable.Creator<SmtaMetadataEntry> CREATOR = new CreatorFactory2(14);

    public final float captureFrameRate;

    public final int temporalLayerCount;

    public SmtaMetadataEntry(int temporalLayerCount, float captureFrameRate) {
        this.captureFrameRate = captureFrameRate;
        this.temporalLayerCount = temporalLayerCount;
    }

    @Override // unnamed.Metadata
    public final void populateMetadata(MetadataBuilder metadataBuilder) {
    }

    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> cls = obj.getClass();
            if (SmtaMetadataEntry.class == cls) {
                SmtaMetadataEntry other = (SmtaMetadataEntry) obj;
                // Matches only another SmtaMetadataEntry with the same rate and the same layer
                // count.
                if (this.captureFrameRate == other.captureFrameRate && this.temporalLayerCount == other.temporalLayerCount) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    public final int hashCode() {
        // Seeds with 17 * 31 = 527. For a rate hash h and a layer count of 2, the result is (h +
        // 527) * 31 + 2.
        return ((Float.valueOf(this.captureFrameRate).hashCode() + 527) * 31) + this.temporalLayerCount;
    }

    public final String toString() {
        return "smta: captureFrameRate=" + this.captureFrameRate + ", svcTemporalLayerCount=" + this.temporalLayerCount;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order, float then int, must match the read order in the Parcel constructor
        // below.
        parcel.writeFloat(this.captureFrameRate);
        parcel.writeInt(this.temporalLayerCount);
    }

    public SmtaMetadataEntry(Parcel parcel) {
        // Reads the fields in the same order that writeToParcel wrote them.
        this.captureFrameRate = parcel.readFloat();
        this.temporalLayerCount = parcel.readInt();
    }
}

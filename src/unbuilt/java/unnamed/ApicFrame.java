/*
 * Models an ID3 attached-picture frame holding a picture's MIME type, description, type code and
 * raw bytes, and carries it across Android parcels. writeToParcel emits mime type, description,
 * picture type and bytes in that order. The parcel constructor reads them back in the same order,
 * so the two must change together. Equality and hashing use all four fields and compare the byte
 * array by content. When metadata is gathered, only the type code and bytes are passed to the
 * builder.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ApicFrame extends Id3Frame {

    public static final Parcelable.Creator<ApicFrame> CREATOR = new CreatorFactory2(2);
    public final String mimeType;
    public final String description;
    public final int pictureType;
    public final byte[] pictureData;

    public ApicFrame(Parcel in) {
        super("APIC");
        String mimeType = in.readString();
        int sdkInt = ArrayUtil.SDK_INT;
        this.mimeType = mimeType;
        this.description = in.readString();
        this.pictureType = in.readInt();
        this.pictureData = in.createByteArray();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        Class<?> cls = obj.getClass();
        if (ApicFrame.class != cls) {
            return false;
        }
        ApicFrame other = (ApicFrame) obj;
        if (this.pictureType == other.pictureType && ArrayUtil.areEqual(this.mimeType, other.mimeType) && ArrayUtil.areEqual(this.description, other.description) && Arrays.equals(this.pictureData, other.pictureData)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String str = this.mimeType;
        int hashCode = str != null ? str.hashCode() : 0;
        String str2 = this.description;
        int hashCode2 = str2 != null ? str2.hashCode() : 0;
        // This is a 31-multiplier fold seeded with 17, since 17*31 = 527. For pictureType 3 with
        // both strings null it gives 530*31*31*31 = 15789230, and the array hash is added to that
        // value. Large values wrap silently.
        int pictureType = (((((this.pictureType + 527) * 31) + hashCode) * 31) + hashCode2) * 31;
        return Arrays.hashCode(this.pictureData) + pictureType;
    }

    @Override
    public final void populateMediaMetadata(MetadataBuilder builder) {
        byte[] bArr = this.pictureData;
        builder.addPicture(this.pictureType, bArr);
    }

    @Override
    public final String toString() {
        return this.id + ": mimeType=" + this.mimeType + ", description=" + this.description;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mimeType);
        dest.writeString(this.description);
        dest.writeInt(this.pictureType);
        dest.writeByteArray(this.pictureData);
    }

    public ApicFrame(String mimeType, String description, int pictureType, byte[] pictureData) {
        super("APIC");
        this.mimeType = mimeType;
        this.description = description;
        this.pictureType = pictureType;
        this.pictureData = pictureData;
    }
}

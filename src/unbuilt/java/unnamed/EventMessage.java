/*
 * Immutable parcelable metadata entry for one event message. It holds a scheme URI, a value, a
 * duration, an id and a raw payload. writeToParcel and the Parcel constructor use the same field
 * order, two strings, two longs and then a byte array, and must stay in step. equals and hashCode
 * cover the same five fields, and the hash is computed once and cached.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class EventMessage implements MetadataEntry {
    public static final Parcelable.Creator<EventMessage> CREATOR;
    public final long durationMs;
    public final long id;
    /**
     * 0 means not yet computed. A hash that is really 0 is simply recomputed on each call.
     */
    public int hashCodeCache;
    public final byte[] messageData;
    public final String schemeIdUri;
    public final String value;

    @Override
    public final void populateMediaMetadata(MetadataBuilder metadataBuilder) {
    }

    public EventMessage(Parcel parcel) {
        this.schemeIdUri = parcel.readString();
        this.value = parcel.readString();
        this.durationMs = parcel.readLong();
        this.id = parcel.readLong();
        this.messageData = parcel.createByteArray();
    }

    @Override
    public final String toString() {
        return "EMSG: scheme=" + this.schemeIdUri + ", id=" + this.id + ", durationMs=" + this.durationMs + ", value=" + this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so a subclass instance never equals this one. The payload
        // bytes are compared by content.
        if (obj == null || EventMessage.class != obj.getClass()) {
            return false;
        }
        EventMessage eventMessage = (EventMessage) obj;
        return this.durationMs == eventMessage.durationMs && this.id == eventMessage.id && ArrayUtil.areEqual(this.schemeIdUri, eventMessage.schemeIdUri) && ArrayUtil.areEqual(this.value, eventMessage.value) && Arrays.equals(this.messageData, eventMessage.messageData);
    }

    @Override
    public final int hashCode() {
        int i;
        int i2 = this.hashCodeCache;
        if (i2 != 0) {
            return i2;
        }
        String str = this.schemeIdUri;
        int i3 = 0;
        if (str != null) {
            i = str.hashCode();
        } else {
            i = 0;
        }
        String str2 = this.value;
        if (str2 != null) {
            i3 = str2.hashCode();
        }
        long j = this.durationMs;
        long j2 = this.id;
        // Standard 31-multiplier combination starting from 17: each long is folded into an int by
        // XOR-ing its high and low halves, and a null string counts as 0.
        int hashCode = ((((((((i + 527) * 31) + i3) * 31) + ((int) (j ^ (j >>> 32)))) * 31) + ((int) (j2 ^ (j2 >>> 32)))) * 31) + Arrays.hashCode(this.messageData);
        this.hashCodeCache = hashCode;
        return hashCode;
    }

    static {
        FormatBuilder format = new FormatBuilder();
        format.mimeType = "application/id3";
        format.build();
        FormatBuilder format2 = new FormatBuilder();
        format2.mimeType = "application/x-scte35";
        format2.build();
        // The creator is what rebuilds instances through the Parcel constructor.
        CREATOR = new CreatorFactory(28);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.schemeIdUri);
        parcel.writeString(this.value);
        parcel.writeLong(this.durationMs);
        parcel.writeLong(this.id);
        parcel.writeByteArray(this.messageData);
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}

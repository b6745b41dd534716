/*
 * Immutable cache settings for one ad format. They are built either from a Context plus a policy
 * name, or with no Context from the ordinals and indexes that writeToParcel stores. The policy is
 * kept as a one-based code and as its zero-based index, and only the index goes into the parcel.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public final class CacheSettings extends ParcelableBase {

    public static final Parcelable.Creator<CacheSettings> CREATOR = new TypedParcelCreator(26);

    public final Context context;
    public final AdFormat type;
    public final int typeOrdinal;
    public final int maxSize;
    public final int maxAge;
    public final int capacity;
    public final String label;
    public final int policyCode;
    public final int policyIndex;
    public final int flag;

    public CacheSettings(Context context, AdFormat type, int maxSize, int maxAge, int capacity, String label, String policyName, String eventType) {
        AdFormat.values();
        this.context = context;
        this.typeOrdinal = type.ordinal();
        this.type = type;
        this.maxSize = maxSize;
        this.maxAge = maxAge;
        this.capacity = capacity;
        this.label = label;
        // Policy names map to codes: "oldest" gives 1, "lfu" gives 3, and anything else, including
        // "lru" or null, keeps 2. So "lfu" yields policyCode 3 and policyIndex 2.
        int code = 2;
        if ("oldest".equals(policyName)) {
            code = 1;
        } else if (!"lru".equals(policyName) && "lfu".equals(policyName)) {
            code = 3;
        }
        this.policyCode = code;
        this.policyIndex = code - 1;
        "onAdClosed".equals(eventType);
        this.flag = 0;
    }

    public CacheSettings(int typeOrdinal, int maxSize, int maxAge, int capacity, String label, int policyIndex, int eventIndex) {
        AdFormat[] vals = AdFormat.values();
        int[] codes = new int[]{1, 2, 3};
        int[] codes2 = new int[]{1};
        this.context = null;
        this.typeOrdinal = typeOrdinal;
        // typeOrdinal must be a valid AdFormat ordinal and policyIndex must be 0 to 2, otherwise
        // the array lookups throw ArrayIndexOutOfBoundsException; for example, policyIndex 1 gives
        // policyCode 2.
        this.type = vals[typeOrdinal];
        this.maxSize = maxSize;
        this.maxAge = maxAge;
        this.capacity = capacity;
        this.label = label;
        this.policyIndex = policyIndex;
        this.policyCode = codes[policyIndex];
        this.flag = eventIndex;
        // codes2 has one entry, so any eventIndex other than 0 throws here.
        final int eventCode = codes2[eventIndex];
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Seven fields numbered 1 to 7 are written in this order, and each int gets a header with
        // size 4. The start offset returned here is passed to finishHeader to close the block.
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.typeOrdinal);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.maxSize);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.maxAge);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.capacity);
        ParcelWriter.writeString(parcel, 5, this.label);
        ParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(this.policyIndex);
        ParcelWriter.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.flag);
        ParcelWriter.finishHeader(parcel, headerStart);
    }
}

/*
 * Holds an ad response's error code, response id, mediation name, an optional parent of the same
 * type and an optional binder, and carries them across a Parcel. writeToParcel writes them as
 * numbered fields 1 to 5 inside one object header. Both conversion methods copy the three scalar
 * fields and flatten the parent to a single level, dropping the parent's own parent.
 * toLegacyResponseInfo also turns the binder into an interface wrapper.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class AdResponseInfoParcelable extends ParcelableBase {
    public static final Parcelable.Creator<AdResponseInfoParcelable> CREATOR = new TypedParcelCreator(24);

    public final int errorCode;

    public final String responseId;

    public final String mediationName;

    /**
     * Not final, unlike the scalar fields, and may be null; the conversions read only its three
     * scalar fields.
     */
    public AdResponseInfoParcelable parentInfo;

    /**
     * May be null, in which case toLegacyResponseInfo passes no wrapper.
     */
    public IBinder responseInfoBinder;

    public AdResponseInfoParcelable(int errorCode, String responseId, String mediationName, AdResponseInfoParcelable parentInfo, IBinder responseInfoBinder) {
        this.errorCode = errorCode;
        this.responseId = responseId;
        this.mediationName = mediationName;
        this.parentInfo = parentInfo;
        this.responseInfoBinder = responseInfoBinder;
    }

    public final BroadcastAction toResponseInfoLite() {
        AdResponseInfoParcelable adResponseInfoParcelableVar = this.parentInfo;
        return new BroadcastAction(this.errorCode, this.responseId, this.mediationName, adResponseInfoParcelableVar == null ? null : new BroadcastAction(adResponseInfoParcelableVar.errorCode, adResponseInfoParcelableVar.responseId, adResponseInfoParcelableVar.mediationName, null));
    }

    @Override // unnamed.ParcelableBase
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Field 1's header is written here and the int follows directly, whereas the helpers below
        // write header and value together.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.errorCode);
        ParcelWriter.writeString(parcel, 2, this.responseId);
        ParcelWriter.writeString(parcel, 3, this.mediationName);
        ParcelWriter.writeParcelable(parcel, 4, this.parentInfo, flags);
        ParcelWriter.writeIBinder(parcel, 5, this.responseInfoBinder);
        // Closes the header opened above, using the start offset it returned.
        ParcelWriter.finishObjectHeader(parcel, headerStart);
    }

    public final LegacyResponseInfo toLegacyResponseInfo() {
        BroadcastAction broadcastAction;
        BinderWrapper binderWrapper = null;
        if (this.parentInfo == null) {
            broadcastAction = null;
        } else {
            AdResponseInfoParcelable adResponseInfoParcelableVar = this.parentInfo;
            broadcastAction = new BroadcastAction(adResponseInfoParcelableVar.errorCode, adResponseInfoParcelableVar.responseId, adResponseInfoParcelableVar.mediationName, null);
        }
        IBinder iBinder = this.responseInfoBinder;
        AdMetadata adMetadata;
        if (iBinder == null) {
            adMetadata = null;
        } else {
            // Use the local implementation when in-process, otherwise a proxy over the binder.
            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IResponseInfo");
            if (iInterface instanceof AdMetadata) {
                adMetadata = (AdMetadata) iInterface;
            } else {
                adMetadata = new AdMetadataProxy(iBinder);
            }
        }
        // A null binder leaves binderWrapper null, so the result carries no response-info
        // interface.
        if (adMetadata != null) {
            binderWrapper = new BinderWrapper(adMetadata);
        }
        return new LegacyResponseInfo(this.errorCode, this.responseId, this.mediationName, broadcastAction, binderWrapper);
    }
}

/*
 * Parcelable value holding a version code, an optional account-accessor binder, a Connection2
 * account and two flags. writeToParcel emits them as numbered fields inside an object header, and
 * CREATOR rebuilds instances. equals compares the account and the accessor, turning each binder
 * into an AccountAccessorInterface first; the version code and both flags take no part in
 * equality.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResolveAccountResponse extends ParcelableBase
{
    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR;
    public final Connection2 account;
    public final IBinder accountAccessor;
    public final boolean resolveAccountRequested;
    public final boolean saveDefaultAccount;
    public final int versionCode;
    
    static {
        CREATOR = new CreatorFactory(23);
    }
    
    public ResolveAccountResponse(final int versionCode, final IBinder accountAccessor, final Connection2 account, final boolean saveDefaultAccount, final boolean resolveAccountRequested) {
        super();
        this.versionCode = versionCode;
        this.accountAccessor = accountAccessor;
        this.account = account;
        this.saveDefaultAccount = saveDefaultAccount;
        this.resolveAccountRequested = resolveAccountRequested;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof ResolveAccountResponse)) {
            return false;
        }
        final ResolveAccountResponse resolveAccountResponse = (ResolveAccountResponse)o;
        // This object's account must be non-null, since equals is called on it directly.
        if (!this.account.equals(resolveAccountResponse.account)) {
            return false;
        }
        AccountAccessorInterface accountAccessorInterface;
        // A null binder maps to null. Otherwise an implementation found through
        // queryLocalInterface is used as is, and any other binder is wrapped in
        // AccountAccessorProxy. The same steps run for the other response below.
        if (this.accountAccessor == null) {
            accountAccessorInterface = null;
        }
        else {
            final int stubVersion = AccountAccessorStub.stubVersion;
            final IInterface localInterface = this.accountAccessor.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            accountAccessorInterface = localInterface instanceof AccountAccessorInterface ? (AccountAccessorInterface)localInterface : new AccountAccessorProxy(this.accountAccessor);
        }
        final IBinder accountAccessor = resolveAccountResponse.accountAccessor;
        AccountAccessorInterface proxy;
        if (accountAccessor == null) {
            proxy = null;
        }
        else {
            final int stubVersion = AccountAccessorStub.stubVersion;
            final IInterface localInterface = accountAccessor.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            proxy = localInterface instanceof AccountAccessorInterface ? (AccountAccessorInterface)localInterface : new AccountAccessorProxy(accountAccessor);
        }
        // The result rests on AssetsHelper.areEqual over the two converted accessors, either of
        // which may be null.
        return AssetsHelper.areEqual(accountAccessorInterface, proxy);
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // The header is opened first and closed by finishObjectHeader last, so every field write
        // must fall between them. Fields 1, 4 and 5 get a header of size 4, matching the single
        // int written after each, and a boolean goes out as 1 or 0. Fields 2 and 3 go through
        // helpers that take the field number.
        final int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        ParcelWriter.writeIBinder(parcel, 2, this.accountAccessor);
        // The incoming flags are passed on, so the account is written with the same Parcelable
        // flags.
        ParcelWriter.writeParcelable(parcel, 3, this.account, n);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt((int)(this.saveDefaultAccount ? 1 : 0));
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt((int)(this.resolveAccountRequested ? 1 : 0));
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}

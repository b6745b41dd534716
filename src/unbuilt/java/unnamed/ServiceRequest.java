/*
 * Request record for a remote service call, built from versions, package name, account data,
 * scopes, extras and feature arrays, and written to a Parcel through SafeParcelableCreator. The
 * constructor first replaces null scopes, extras and feature arrays with empty values. It then
 * settles the account. Below protocol version 2 it asks the account accessor binder for the
 * account through a blocking transaction; from version 2 on it keeps the binder and account as
 * given.
 */
package unnamed;

import android.accounts.Account;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Scope;

public final class ServiceRequest extends c0 {
    public static final Parcelable.Creator<ServiceRequest> CREATOR = new SafeParcelableCreator(14);
    /**
     * Shared empty arrays used in place of null arrays, so these fields are non-null right after
     * construction.
     */
    public static final Scope[] EMPTY_SCOPES = new Scope[0];
    public static final cu[] EMPTY_FEATURES = new cu[0];
    public final int protocolVersion;
    public final int clientVersion;
    public String packageName;
    public IBinder accountAccessorBinder;
    public Scope[] scopes;
    public Bundle extras;
    public Account account;
    public cu[] clientFeatures;
    public cu[] unmaskedClientFeatures;
    public final int requestedVersion;
    public final boolean useSystemSession;
    public final String callingAppId;
    public final int authMode;
    public boolean authenticated;

    public ServiceRequest(int protocolVersion, int clientVersion, int requestedVersion, String packageName, IBinder accountAccessorBinder, Scope[] scopes, Bundle extras, Account account, cu[] unmaskedClientFeatures, cu[] clientFeatures, boolean useSystemSession, int authMode, boolean authenticated, String callingAppId) {
        scopes = scopes == null ? EMPTY_SCOPES : scopes;
        extras = extras == null ? new Bundle() : extras;
        unmaskedClientFeatures = unmaskedClientFeatures == null ? EMPTY_FEATURES : unmaskedClientFeatures;
        clientFeatures = clientFeatures == null ? EMPTY_FEATURES : clientFeatures;
        this.protocolVersion = protocolVersion;
        this.clientVersion = clientVersion;
        this.requestedVersion = requestedVersion;
        // Equal strings still get the literal constant, so the field holds that constant rather
        // than the caller's instance.
        if ("com.google.android.gms".equals(packageName)) {
            this.packageName = "com.google.android.gms";
        } else {
            this.packageName = packageName;
        }
        if (protocolVersion < 2) {
            Account accessorAccount = null;
            if (accountAccessorBinder != null) {
                int stubVersion = AccountAccessorStub.version;
                IInterface queryLocalInterface = accountAccessorBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                // A local object that already implements the interface is used directly; any other
                // binder is wrapped in an AccountAccessorProxy.
                AccountAccessorInterface accountAccessorInterface = queryLocalInterface instanceof AccountAccessorInterface ? (AccountAccessorInterface) queryLocalInterface : new AccountAccessorProxy(accountAccessorBinder);
                if (accountAccessorInterface != null) {
                    // The transaction runs with the incoming caller's identity cleared, and
                    // finally restores it even when the call throws.
                    long clearCallingIdentity = Binder.clearCallingIdentity();
                    try {
                        AccountAccessorProxy accountAccessorProxy = accountAccessorInterface instanceof AccountAccessorProxy ? (AccountAccessorProxy) accountAccessorInterface : new AccountAccessorProxy(accountAccessorBinder);
                        Parcel newRequestParcelWithMode = accountAccessorProxy.newRequestParcelWithMode();
                        // Sends transaction code 2 on a new request parcel; the reply parcel is
                        // read for an Account and then recycled.
                        Parcel transactForResultChecked = accountAccessorProxy.transactForResultChecked(newRequestParcelWithMode, 2);
                        Account result = (Account) ParcelConstants.readParcelable(transactForResultChecked, Account.CREATOR);
                        transactForResultChecked.recycle();
                        accessorAccount = result;
                    } catch (RemoteException e) {
                        Log.w("AccountAccessor", "Remote account accessor probably died");
                    } finally {
                        Binder.restoreCallingIdentity(clearCallingIdentity);
                    }
                }
            }
            // In this branch the accountAccessorBinder field is never assigned, so it stays null.
            this.account = accessorAccount;
        } else {
            // From version 2 on, the caller's account is kept as given and no remote call is made.
            this.accountAccessorBinder = accountAccessorBinder;
            this.account = account;
        }
        this.scopes = scopes;
        this.extras = extras;
        this.unmaskedClientFeatures = unmaskedClientFeatures;
        this.clientFeatures = clientFeatures;
        this.useSystemSession = useSystemSession;
        this.authMode = authMode;
        this.authenticated = authenticated;
        this.callingAppId = callingAppId;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Serialization is delegated entirely to SafeParcelableCreator.write.
        SafeParcelableCreator.write(this, parcel, i);
    }
}

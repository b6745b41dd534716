/*
 * Parcelable holding a version, an Account, a session id and a GoogleSignInAccount, written as
 * numbered fields inside one header block. CREATOR comes from a CreatorFactory built with 22.
 */
package unnamed;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class SignInRequest extends ParcelableBase {
   public static final Parcelable.Creator<SignInRequest> CREATOR = new CreatorFactory(22);
   public final int version;
   public final Account account;
   public final int sessionId;
   public final GoogleSignInAccount signInAccount;

   public SignInRequest(int version, Account account, int sessionId, GoogleSignInAccount signInAccount) {
      this.version = version;
      this.account = account;
      this.sessionId = sessionId;
      this.signInAccount = signInAccount;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // beginHeader returns a position that endHeader needs to close the block, so every field
      // write must sit between the two calls.
      int header = ParcelWriter.beginHeader(parcel, 20293);
      // Int fields 1 and 3 each get a writeHeader call with 4 before the raw writeInt, while
      // parcelable fields 2 and 4 go through writeParcelable with their field number.
      ParcelWriter.writeHeader(parcel, 1, 4);
      parcel.writeInt(this.version);
      ParcelWriter.writeParcelable(parcel, 2, this.account, flags);
      ParcelWriter.writeHeader(parcel, 3, 4);
      parcel.writeInt(this.sessionId);
      ParcelWriter.writeParcelable(parcel, 4, this.signInAccount, flags);
      ParcelWriter.endHeader(parcel, header);
   }
}

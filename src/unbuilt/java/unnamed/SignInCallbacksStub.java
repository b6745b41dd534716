/*
 * Receives binder transactions for a sign-in callback interface. The constructor registers this
 * object under its descriptor so that incoming calls can be checked against it. onTransact then
 * reads each known code's arguments in order. For code 8 it posts the status, as a task, to the
 * handler of the concrete callbacks object.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public abstract class SignInCallbacksStub extends Binder implements SignInCallbacksInterface, IInterface {

    public SignInCallbacksStub() {
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }

    // Only code 8 is acted upon; the other known codes just read their arguments.
    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        ParcelableExtra parcelableExtra;
        // Codes up to 0xFFFFFF are user transactions and must carry the matching interface token.
        // Higher codes are system codes that Binder gets to handle first.
        if (code <= 16777215) {
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }
        switch (code) {
            case 3:
                Connection2 connection2 = (Connection2) ParcelUtils.readParcelable(data, Connection2.CREATOR);
                parcelableExtra = (ParcelableExtra) ParcelUtils.readParcelable(data, ParcelableExtra.CREATOR);
                break;
            case 4:
                Status status = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
                break;
            case 6:
                Status status3 = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
                break;
            case 7:
                Status status2 = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelUtils.readParcelable(data, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                ParcelableStatus parcelableStatus = (ParcelableStatus) ParcelUtils.readParcelable(data, ParcelableStatus.CREATOR);
                // Every concrete instance must be a SignInCallbacks, because the handler field
                // lives there.
                SignInCallbacks signInCallbacks = (SignInCallbacks) this;
                // Posting moves the work off the binder thread, so the reply below is written
                // before the task runs.
                signInCallbacks.handler.post(new TaskRunnable(9, signInCallbacks, parcelableStatus, false));
                break;
            case 9:
                TypedListParcel typedListParcel = (TypedListParcel) ParcelUtils.readParcelable(data, TypedListParcel.CREATOR);
                break;
            // Unknown codes return false and write nothing to the reply.
            default:
                return false;
        }
        // An empty success reply tells the caller that the arguments were read without an
        // exception.
        reply.writeNoException();
        return true;
    }
}

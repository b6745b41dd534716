/*
 * Wraps an IBinder for the sign-in service interface, passing its descriptor and 0 to x01.
 */
package unnamed;

import android.os.IBinder;

public final class SignInServiceProxy extends x01 {
    public SignInServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.signin.internal.ISignInService", 0);
    }
}

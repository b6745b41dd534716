/*
 * Wraps an IBinder as an IInterface and sends it Parcel transactions tagged with an interface
 * descriptor. A caller gets a request from newRequestParcel or newRequestParcelWithMode, which
 * write the descriptor token first. The caller then appends its arguments and hands the parcel,
 * with a transaction code, to one transact method. Every transact method recycles the request
 * parcel, so it must not be touched afterwards. The result variants return the reply parcel, which
 * the caller reads and then recycles; methods without a throws clause pass checked exceptions on
 * through sneakyThrow.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderInterfaceProxy implements IInterface {
    /**
     * Target of every transaction; asBinder hands it out as is.
     */
    public final IBinder binder;
    /**
     * Written as the interface token at the head of each request so the receiving side can check
     * which interface the call is meant for.
     */
    public final String descriptor;
    /**
     * Fixed by the subclass constructor; asBinder and newRequestParcelWithMode give the same
     * result for every value.
     */
    public final int transactionMode;

    public BinderInterfaceProxy(IBinder binder, String descriptor, int i) {
        this.transactionMode = i;
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        switch (transactionMode) {
            case 0:
            case 1:
            case 2:
                return binder;
            default:
                return binder;
        }
    }

    public Parcel newRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(descriptor);
        return obtain;
    }

    /**
     * On success the reply is positioned just past its exception header, ready for the caller to
     * read. A RuntimeException, including one raised by readException, recycles the reply before
     * it propagates; the finally block recycles the request on every path.
     */
    public Parcel transactForResultWrapped(Parcel parcel, int i) {
        try {
            Parcel parcel2 = Parcel.obtain();
            try {
                binder.transact(i, parcel, parcel2, 0);
                // readException throws when the remote side wrote an exception into the reply, and
                // otherwise skips that header.
                parcel2.readException();
            } catch (RuntimeException e) {
                parcel2.recycle();
                throw e;
            } finally {
                parcel.recycle();
            }
            return parcel2;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public Parcel transactForResult(Parcel parcel, int i) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                binder.transact(i, parcel, obtain, 0);
                obtain.readException();
            } catch (RuntimeException e) {
                obtain.recycle();
                throw e;
            } finally {
                parcel.recycle();
            }
            return obtain;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Same flow as transactForResult, but RemoteException from transact is declared rather than
     * rethrown unchecked.
     */
    public Parcel transactForResultChecked(Parcel parcel, int i) throws RemoteException {
        Parcel parcel2 = Parcel.obtain();
        try {
            binder.transact(i, parcel, parcel2, 0);
            parcel2.readException();
        } catch (RuntimeException e) {
            parcel2.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
        return parcel2;
    }

    /**
     * The reply is read only to surface a remote exception, then recycled together with the
     * request whether or not anything was thrown.
     */
    public void transactVoid(Parcel parcel, int i) throws RemoteException {
        Parcel parcel2 = Parcel.obtain();
        try {
            binder.transact(i, parcel, parcel2, 0);
            parcel2.readException();
        } finally {
            parcel.recycle();
            parcel2.recycle();
        }
    }

    public void transactVoidWrapped(Parcel parcel, int i) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                binder.transact(i, parcel, obtain, 0);
                obtain.readException();
            } finally {
                parcel.recycle();
                obtain.recycle();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public void transactOneWay(Parcel parcel, int i) throws RemoteException {
        try {
            // Flag 1 is IBinder.FLAG_ONEWAY: the call does not wait, so there is no reply parcel
            // and no remote exception to read.
            binder.transact(i, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    public Parcel newRequestParcelWithMode() {
        switch (transactionMode) {
            case 0:
            case 1:
                Parcel obtain = Parcel.obtain();
                obtain.writeInterfaceToken(descriptor);
                return obtain;
            default:
                Parcel obtain2 = Parcel.obtain();
                obtain2.writeInterfaceToken(descriptor);
                return obtain2;
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so the throwable passes through unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(th) so the
        // compiler sees the path end.
        throw (T) thrown;
    }
}

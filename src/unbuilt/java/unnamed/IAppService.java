/*
 * Binder interface that answers four string-keyed queries: two boolean checks, plus policy and
 * status lookups that may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface  IAppService extends IInterface{


     boolean isSecure(String s);

     boolean isEnabled(String s);

     PolicyInfo getPolicy(String s) throws RemoteException ;

     ConnectionService getStatus(String s) throws RemoteException ;


}

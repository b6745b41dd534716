/*
 * Binder proxy that passes the remote IBinder, an interface descriptor string and the value 1 to
 * BinderInterfaceProxy.
 */
package unnamed;

import android.os.IBinder;

public final class ObjectWrapperProxy extends BinderInterfaceProxy implements ObjectWrapper2 {
    public ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper", 1);
    }
}

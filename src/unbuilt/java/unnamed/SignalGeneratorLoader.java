/*
 * Produces a signal generator for a context and an app service in two ways. fetchSignals asks the
 * shared client API to build one, passing a wrapped context, the service and a fixed version
 * number. fetchSignalsDirectly loads a creator binder by class name, converts it to a creator
 * interface and calls that creator. Any failure during loading or creation yields null, and
 * fallbackValue also returns null.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public final class SignalGeneratorLoader extends BaseTask {

    public final Context context;
    public final IAppService request;

    public SignalGeneratorLoader(Context context, AppServiceStub request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public final Object fetchSignals() {
        Context context = this.context;
        ObjectWrapperUtil objectWrapper = new ObjectWrapperUtil(context);
        IAppService request = this.request;
        Object signalGenerator = BaseTask.clientApi.newSignalGenerator(objectWrapper, request, 234310000);
        return signalGenerator;
    }

    @Override
    public final Object fallbackValue() {
        return null;
    }

    @Override
    public final Object fetchSignalsDirectly() {
        Context context = this.context;
        ObjectWrapperUtil objectWrapper = new ObjectWrapperUtil(context);
        SignalGenerator signalGenerator = null;
        SignalGeneratorCreator creator;
        Exception error;
        try {
            AssetsHelper loader = AssetsHelper.getLoader(context);
            IBinder binder = loader.loadBinder("com.google.android.gms.ads.DynamiteSignalGeneratorCreatorImpl");
            int version = DynamiteVersion.VERSION;
            // When no binder is found, creator stays null. The later cast succeeds on null, but
            // the call throws a NullPointerException, which is caught, so the result is null.
            if (binder == null) {
                creator = null;
            } else {
                IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.signals.ISignalGeneratorCreator");
                // If the binder lives in this process, its local implementation is used. Otherwise
                // the binder is wrapped in a proxy for cross-process calls.
                creator = iface instanceof SignalGeneratorCreator ? (SignalGeneratorCreator) iface : new SignalGeneratorCreatorProxy(binder);
            }
        } catch (Exception e) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // Any loading failure is rethrown wrapped and caught at once, so this path returns
                // the still-null generator.
                throw new WrappedException3(e);
            } catch (WrappedException3 | RemoteException | NullPointerException e3) {
                error = e3;
                return signalGenerator;
            }
        }
        try {
            if (false) {
                throw (WrappedException3) null;
            }
            if (false) {
                throw (RemoteException) null;
            }
            IAppService request = this.request;
            SignalGeneratorCreatorProxy proxy = (SignalGeneratorCreatorProxy) creator;
            // Remote, wrapped, null-pointer and class-cast failures during creation are caught,
            // leaving the result null.
            signalGenerator = proxy.createSignalGenerator(objectWrapper, request);
            return signalGenerator;
        } catch (WrappedException3 | RemoteException | NullPointerException | ClassCastException e4) {
            error = e4;
        }
        return signalGenerator;
    }
}

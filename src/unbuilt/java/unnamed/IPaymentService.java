/*
 * Binder-style interface whose methods act as factories: each takes an ObjectWrapper2 first and
 * returns its own service or helper type. Most also take an IAppService and end with an int, and
 * several take a SearchRequest and a String. As an IInterface, an implementation hands back its
 * IBinder through asBinder.
 */
package unnamed;

import android.os.IInterface;

public interface IPaymentService extends IInterface
{
    ServiceInterface createService(final ObjectWrapper2 p0, final SearchRequest p1, final String p2, final IAppService p3, final int p4);
    
    /**
     * Same inputs as createService except the IAppService.
     */
    ServiceInterface createPlainService(final ObjectWrapper2 p0, final SearchRequest p1, final String p2, final int p3);
    
    ServiceInterface createAlternateService(final ObjectWrapper2 p0, final SearchRequest p1, final String p2, final IAppService p3, final int p4);
    
    SignalGenerator createSignalGenerator(final ObjectWrapper2 p0, final IAppService p1, final int p2);
    
    NamedService createNamedService(final ObjectWrapper2 p0, final String p1, final IAppService p2, final int p3);
    
    ServiceInterface createExtraService(final ObjectWrapper2 p0, final SearchRequest p1, final String p2, final IAppService p3, final int p4);
    
    AppServiceHandle createAppServiceHandle(final ObjectWrapper2 p0, final IAppService p1, final int p2);
    
    ServiceBuilder createServiceBuilder(final ObjectWrapper2 p0, final String p1, final IAppService p2, final int p3);
    
    VersionedService getVersionedService(final ObjectWrapper2 p0, final int p1);
    
    WrappedService getWrappedService(final ObjectWrapper2 p0);
    
    /**
     * The only method taking two ObjectWrapper2 arguments and no int.
     */
    IGameAdCallback createGameAdCallback(final ObjectWrapper2 p0, final ObjectWrapper2 p1);
    
    OutOfContextTester createOutOfContextTester(final ObjectWrapper2 p0, final IAppService p1, final int p2);
}

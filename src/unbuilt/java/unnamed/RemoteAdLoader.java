/*
 * Drives a remote ad wrapper obtained at construction from the provider that the type 9
 * MultiHandler stores in source. onEvent starts an asynchronous load with a callback adapter
 * around this object; onCase registers a metadata listener and then calls showAd with a wrapper
 * around null; onReady does nothing. RemoteException from any remote call is logged as a warning
 * and not rethrown.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

public final class RemoteAdLoader implements LifecycleListener {

    public final RewardedAdWrapper remoteCaller;
    public final TaskWrapper callback;
    public final long timeoutMillis;

    public RemoteAdLoader(long timeoutMillis, Context context, TaskWrapper callback, CoreDependencies dependencies, String adUnitId) {
        this.timeoutMillis = timeoutMillis;
        this.callback = callback;
        // Only the provider in source is used, and its get() is called once, here.
        this.remoteCaller = (RewardedAdWrapper) ((DoubleCheckProvider) new MultiHandler(dependencies.remote, context, adUnitId).source).get();
    }

    @Override
    public final void onReady() {
    }

    @Override
    public final void onEvent(AdRequestParcel adRequest) {
        try {
            this.remoteCaller.loadAdAsync(adRequest, new RequestCallbackAdapter(this));
        } catch (RemoteException e) {
            Logger4.warnWithCause("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void onCase() {
        RewardedAdWrapper adWrapper = this.remoteCaller;
        try {
            adWrapper.setAdMetadataListener(new MetadataListenerAdapter(this));
            ObjectWrapperUtil objectWrapperUtil = new ObjectWrapperUtil(null);
            adWrapper.showAd(objectWrapperUtil);
        } catch (RemoteException e) {
            Logger4.warnWithCause("#007 Could not call remote method.", e);
        }
    }
}

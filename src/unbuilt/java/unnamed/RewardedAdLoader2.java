/*
 * Provides a rewarded ad object in three ways that BaseTask can call. createLocalAd builds one
 * through a creator loaded for this context. getRemoteResult goes through the shared
 * BaseTask.helper. getFallbackResult reports that no ad is available and returns an EmptyResult.
 * All three use the context, ad unit id and request given at construction.
 */
package unnamed;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public final class RewardedAdLoader2 extends BaseTask {
    public final String adUnitId;
    public final IAppService adRequest;
    public final Context context;

    public RewardedAdLoader2(Context context, String str, AppService appService) {
        this.context = context;
        this.adUnitId = str;
        this.adRequest = appService;
    }

    @Override
    public final Object createLocalAd() {
        ObjectWrapperUtil wrapper = new ObjectWrapperUtil(this.context);
        RewardedAd ad1 = null;
        RewardedAdCreatorProxy rewardedAdCreatorImpl;
        try {
            // Any exception while loading the creator is logged, wrapped in a
            // RemoteCreatorException, and null is returned.
            IBinder creatorBinder = RemoteModules.forContext(this.context).instantiate("com.google.android.gms.ads.rewarded.ChimeraRewardedAdCreatorImpl");
            if (creatorBinder == null) {
                rewardedAdCreatorImpl = null;
            } else {
                IInterface creatorInterface = creatorBinder.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");
                // queryLocalInterface returns an implementation in this process when there is one.
                // Otherwise the raw binder is wrapped in a proxy that forwards calls across it.
                rewardedAdCreatorImpl = creatorInterface instanceof RewardedAdCreatorProxy ? (RewardedAdCreatorProxy) creatorInterface : new RewardedAdCreatorProxy(creatorBinder);
            }
        } catch (Exception e) {
            Logger4.errorWithCause("#007 Could not call remote method.", new RemoteCreatorException(e));
            return ad1;
        }
        // If instantiate returned null, rewardedAdCreatorImpl is null and the call below throws
        // NullPointerException. The catch logs it and returns null, the same result as the other
        // failures caught here.
        try {
            IBinder add = rewardedAdCreatorImpl.createRewardedAd(wrapper, this.adUnitId, this.adRequest);
            if (add == null) {
                return ad1;
            }
            IInterface queryLocalInterface = add.queryLocalInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAd");
            // The result binder is unwrapped the same way as the creator: a local RewardedAd if
            // there is one, or else a RewardedAdProxy.
            return queryLocalInterface instanceof RewardedAd ? (RewardedAd) queryLocalInterface : new RewardedAdProxy(add);
        } catch (RemoteException | NullPointerException e) {
            Logger4.errorWithCause("#007 Could not call remote method.", e);
            return ad1;
        }
    }

    @Override
    public final Object getFallbackResult() {
        // Reports the missing ad under the label "rewarded" before returning the empty result.
        AdLoaderWrapper.reportNoAdsFallback(this.context, "rewarded");
        return new EmptyResult();
    }

    @Override
    public final Object getRemoteResult() {
        // Passes a new ObjectWrapperUtil around the context, plus a fixed integer, to the shared
        // helper.
        return BaseTask.helper.newRewardedAd(new ObjectWrapperUtil(this.context), this.adUnitId, this.adRequest, 234310000);
    }
}

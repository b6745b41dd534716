/*
 * Receives rewarded-ad callbacks over Binder and forwards them to the RewardedTransport inside the
 * TaggedTransport. Code 2 reports closing, code 3 a reward string, and code 4 an ad response,
 * which is routed through dispatch.
 */
package unnamed;

import android.os.Parcel;

public final class RewardedCallbackStub extends AidlStub implements AdServiceCallback {
   public final TaggedTransport callback;

   public RewardedCallbackStub(TaggedTransport callback) {
      super("com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback");
      this.callback = callback;
   }

   @Override
   public final boolean dispatchTransact(int code, Parcel data, Parcel reply) {
      TaggedTransport callback = this.callback;
      if (code != 2) {
         if (code != 3) {
            if (code != 4) {
               // Codes other than 2, 3 and 4 return false and write nothing to reply.
               return false;
            }
            AdResponseInfoParcelable adInfo = (AdResponseInfoParcelable) ParcelUtil.readParcelable(data, AdResponseInfoParcelable.CREATOR);
            ParcelUtil.checkEnd(data);
            this.dispatch(adInfo);
         } else {
            // The reward string is passed on with a fixed amount of 0.
            String reward = data.readString();
            ParcelUtil.checkEnd(data);
            ((RewardedTransport) callback.transport).notifyReward(reward, 0);
         }
      } else {
         ((RewardedTransport) callback.transport).notifyClosed();
      }
      // Every handled code ends here, marking the reply as carrying no exception.
      reply.writeNoException();
      return true;
   }

   @Override
   public final void dispatch(AdResponseInfoParcelable adInfo) {
      Object transport = this.callback.transport;
      ((RewardedTransport) transport).notifyAdResponse(adInfo);
   }
}

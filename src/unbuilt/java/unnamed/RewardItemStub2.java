/*
 * Serves a fixed reward type and amount in two ways: locally through the RewardItemApi getters,
 * and to remote callers through dispatchTransact. The constructor registers the interface
 * descriptor string with AidlStub.
 */
package unnamed;

import android.os.Parcel;

public final class RewardItemStub2 extends AidlStub implements RewardItemApi {
    public final String rewardType;
    public final int rewardAmount;

    public RewardItemStub2(String type, int amount) {
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardItem");
        this.rewardType = type;
        this.rewardAmount = amount;
    }

    @Override
    public final boolean dispatchTransact(int txId, Parcel datain, Parcel dataout) {
        // Transaction 1 replies with the type string and transaction 2 with the amount, each after
        // writeNoException. Any other code returns false, so the stub reports it as unhandled.
        // datain is never read.
        switch (txId) {
            default: return false;
            case 2: dataout.writeNoException();
                    dataout.writeInt(rewardAmount);
                    return true;
            case 1: dataout.writeNoException();
                    dataout.writeString(rewardType);
                    return true;
        }
    }

    @Override
    public final int getRewardAmount() {
        return rewardAmount;
    }

    @Override
    public final String getRewardType() {
        return rewardType;
    }
}

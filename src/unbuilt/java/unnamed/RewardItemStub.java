package unnamed;

import android.os.Parcel;

/**
 * Binder stub that serves a fixed reward type and amount. dispatchTransact answers code 1 with the
 * type string and code 2 with the amount, each preceded by a no-exception marker, and returns
 * false without writing a reply for any other code. Two stubs are equal when both type and amount
 * match.
 */
public final class RewardItemStub extends AidlStub implements RewardItem {
  public final String type;
  public final int amount;


  public RewardItemStub(String type, int amount) {
    super("com.google.android.gms.ads.internal.reward.client.IRewardItem");
    this.type = type;
    this.amount = amount;
  }

  @Override
  public final boolean dispatchTransact(int code, Parcel data, Parcel reply) {
    switch (code) {
      case 1:
        reply.writeNoException();
        reply.writeString(this.type);
        break;
      case 2:
        reply.writeNoException();
        reply.writeInt(this.amount);
        break;
      default:
        return false;
    }
    return true;
  }

  @Override
  public final boolean equals(Object other) {
    // The instanceof test already rejects null, so other is a RewardItemStub by the time the
    // fields are compared.
    if (other != null && other instanceof RewardItemStub) {
      RewardItemStub temp = (RewardItemStub) other;
      if (AssetsHelper.valuesEqual(this.type, temp.type) &&
              AssetsHelper.valuesEqual(Integer.valueOf(this.amount), Integer.valueOf(temp.amount))) {
        return true;
      }
    }
    return false;
  }
}

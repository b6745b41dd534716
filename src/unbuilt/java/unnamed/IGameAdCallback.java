/*
 * Binder callback interface whose methods take wrapped objects, one with an int and one with a
 * string. release takes nothing, and getAdInfo returns a wrapper looked up by a string.
 */
package unnamed;

import android.os.IInterface;

public interface IGameAdCallback extends IInterface {
    void notifyStatus(ObjectWrapperUtil wrapper, int i);

    void registerListener(ConnectionService2 connectionService2);

    void onRequestStarted(ObjectWrapper2 wrapper);

    void release();

    void onFailure(ObjectWrapper2 wrapper);

    void onSuccess(ObjectWrapper2 wrapper);

    ObjectWrapper2 getAdInfo(String str);

    void onClickRecorded(ObjectWrapper2 wrapper);

    void onAdLoaded(ObjectWrapper2 wrapper, String str);
}

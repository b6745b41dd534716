/*
 * Fans rewarded-ad lifecycle events out to up to seven listeners held in AtomicReference slots.
 * Each slot is read at call time, so it can be set or cleared from another thread. The rewarded,
 * ad and paid-event slots hold callbacks that are invoked directly. binderListeners,
 * eventListeners and appEventListeners hold binder proxies, which receive a transaction with an
 * event code and parceled arguments. Each delivery is guarded on its own: a RemoteException is
 * logged as a warning, a NullPointerException as info, and neither stops delivery to the listeners
 * that follow.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

public final class RewardedAdListenerProxy implements AdListenerCallbacks, Resettable, MessageListener, ListenerCallbacks, ValueCallback4, UpdateListener, ErrorReporter2, ActionCallbacks {

    /**
     * Supplies the TaskWrapper whose StateContainer onSync marks ready.
     */
    public final CallbackHolder owner;
    /**
     * ConnectionCallback slot, used by accept and reset.
     */
    public final AtomicReference rewardedListeners = new AtomicReference();
    /**
     * RewardedAdCallbackInterface slot for onBegin, onRecord and onSync; onComplete and onAdFailed
     * pass it to WrapperSet.set instead of calling it.
     */
    public final AtomicReference adListeners = new AtomicReference();
    /**
     * Proxy slot that receives transaction codes 1 reset, 2 onBegin, 3 onReset, 4 onSync, 5
     * onRecord, 6 onFinish, 7 accept and 8 onEnd; the remote side dispatches on these numbers, so
     * they must stay fixed.
     */
    public final AtomicReference binderListeners = new AtomicReference();
    /**
     * Sku proxy slot, used only by onRecord with code 2.
     */
    public final AtomicReference eventListeners = new AtomicReference();
    /**
     * Second sku proxy slot, also used only by onRecord with code 2.
     */
    public final AtomicReference appEventListeners = new AtomicReference();
    /**
     * PaidEventCallback slot, used only by onUpdate.
     */
    public final AtomicReference videoListeners = new AtomicReference();
    /**
     * Touched only by onAdOpened, through WrapperSet.set.
     */
    public final AtomicReference failureListeners = new AtomicReference();

    public RewardedAdListenerProxy(CallbackHolder owner) {
        this.owner = owner;
    }

    /**
     * Reports a load result: the rewarded callback gets the whole info and then its error code,
     * and the binder proxy gets code 7 with the error code as one int.
     */
    @Override
    public final void accept(AdResponseInfoParcelable info) {
        AtomicReference rewardedRef = this.rewardedListeners;
        Object rewarded = rewardedRef.get();
        if (rewarded != null) {
            try {
                ((ConnectionCallback) rewarded).onResultBundle(info);
            } catch (RemoteException e) {
                Logger4.logWarning("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                Logger4.logInfo("NullPointerException occurs when invoking a method from a delegating listener.", e);
            }
        }

        // Read again rather than reused, so the status call goes to whatever the slot holds at
        // this moment.
        Object rewarded2 = rewardedRef.get();
        int errorCode = info.errorCode;
        if (rewarded2 != null) {
            try {
                ((ConnectionCallback) rewarded2).onStatus(errorCode);
            } catch (RemoteException e) {
                Logger4.logWarning("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                Logger4.logInfo("NullPointerException occurs when invoking a method from a delegating listener.", e);
            }
        }

        // Binder transaction 7 carries the error code
        Object listener = binderListeners.get();
        if (listener != null) {
            try {
                RewardedVideoListenerProxy proxy = (RewardedVideoListenerProxy) listener;
                Parcel parcel = proxy.newRequestParcelWithMode();
                parcel.writeInt(errorCode);
                proxy.transactVoidWrapped(parcel, 7);
            } catch (RemoteException e) {
                Logger4.logWarning("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                Logger4.logInfo("NullPointerException occurs when invoking a method from a delegating listener.", e);
            }
        }
    }

    @Override
    public final void onComplete() {
        // No listener is called directly here.
        WrapperSet.set(adListeners, ListenerPriority.DEFAULT);
    }

    @Override
    public final void onAdOpened() {
        WrapperSet.set(failureListeners, ListenerPriority.HIGH);
    }

    /**
     * Order is begin on the ad callback, code 2 to the binder proxy, then end on the ad callback.
     */
    @Override
    public final void onBegin() {
        AtomicReference gagRef = this.adListeners;
        Object gagListener = gagRef.get();
        if (gagListener != null) {
            try {
                ((RewardedAdCallbackInterface) gagListener).onBegin();
            } catch (RemoteException e) {
                Logger4.logWarning("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                Logger4.logInfo("NullPointerException occurs when invoking a method from a delegating listener.", e);
            }
        }
        Object ahdListener = binderListeners.get();
        if (ahdListener != null) {
            try {
                RewardedVideoListenerProxy proxy = (RewardedVideoListenerProxy) ahdListener;
                proxy.transactVoidWrapped(proxy.newRequestParcelWithMode(), 2);
            } catch (RemoteException e) {
                Logger4.logWarning("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                Logger4.logInfo("NullPointerException occurs when invoking a method from a delegating listener.", e);
            }
        }
        // Slot re-read, so a callback cleared in the meantime is skipped.
        Object gagListener2 = gagRef.get();
        if (gagListener2 != null) {
            try {
                ((RewardedAdCallbackInterface) gagListener2).onEnd();
            } catch (RemoteException e) {
                Logger4.logWarning("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                Logger4.logInfo("NullPointerException occurs when invoking a method from a delegating listener.", e);
            }
        }
    }

    @Override
    public final void setMediaCallback(ErrorReporter2 callback) {
        throw null;
    }

    @Override
    public final void onEnd() {
        // Only the binder proxy is notified, with code 8.
        Object listener = binderListeners.get();
        if (listener != null) {
            try {
                RewardedVideoListenerProxy proxy = (RewardedVideoListenerProxy) listener;
                proxy.transactVoidWrapped(proxy.newRequestParcelWithMode(), 8);
            } catch (RemoteException e) {
                Logger4.logWarning("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                Logger4.logInfo("NullPointerException occurs when invoking a method from a delegating listener.", e);
            }
        }
    }

    @Override
    public final void onUpdate(AdValueData value) {
        // The AdValueData is passed through unchanged.
        Object listener = videoListeners.get();
        if (listener != null) {
            try {
                ((PaidEventCallback) listener).onPaidEvent(value);
            } catch (RemoteException e) {
                Logger4.logWarning("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                Logger4.logInfo("NullPointerException occurs when invoking a method from a delegating listener.", e);
            }
        }
    }

    @Override
    public final void reset() {
        // Started notice: onStarted on the rewarded callback first, then code 1 to the binder
        // proxy.
        Object rewarded = rewardedListeners.get();
        if (rewarded != null) {
            try {
                ((ConnectionCallback) rewarded).onStarted();
            } catch (RemoteException e) {
                Logger4.logWarning("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                Logger4.logInfo("NullPointerException occurs when invoking a method from a delegating listener.", e);
            }
        }
        Object listener = binderListeners.get();
        if (listener != null) {
            try {
                RewardedVideoListenerProxy proxy = (RewardedVideoListenerProxy) listener;
                proxy.transactVoidWrapped(proxy.newRequestParcelWithMode(), 1);
            } catch (RemoteException e) {
                Logger4.logWarning("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                Logger4.logInfo("NullPointerException occurs when invoking a method from a delegating listener.", e);
            }
        }
    }

    @Override
    public final void onReset() {
        Object listener = binderListeners.get();
        if (listener != null) {
            try {
                RewardedVideoListenerProxy proxy = (RewardedVideoListenerProxy) listener;
                // Code 3 to the binder proxy; no other slot is notified.
                proxy.transactVoidWrapped(proxy.newRequestParcelWithMode(), 3);
            } catch (RemoteException e) {
                Logger4.logWarning("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                Logger4.logInfo("NullPointerException occurs when invoking a method from a delegating listener.", e);
            }
        }
    }

    @Override
    public final void onRecord(RewardItemStub reward, String orderId, String packageName) {
        // Delivers a reward to up to four listeners in order. The ad callback and the first sku
        // proxy get a new RewardItemStub2 copying type and amount. The binder proxy and the second
        // sku proxy get the original RewardItemStub.
        Object gagListener = adListeners.get();
        if (gagListener != null) {
            try {
                ((RewardedAdCallbackInterface) gagListener).onRewarded(
                        new RewardItemStub2(reward.type, reward.amount));
            } catch (RemoteException e) {
                Logger4.logWarning("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                Logger4.logInfo("NullPointerException occurs when invoking a method from a delegating listener.", e);
            }
        }
        Object ahdListener = eventListeners.get();
        if (ahdListener != null) {
            try {
                RewardedSkuListenerProxy proxy = (RewardedSkuListenerProxy) ahdListener;
                RewardItemStub2 rewardItem = new RewardItemStub2(reward.type, reward.amount);
                Parcel parcel = proxy.newRequestParcelWithMode();
                // Written as reward, orderId, packageName, the order the remote side reads them
                // in.
                ParcelUtil.writeParcelable(parcel, rewardItem);
                parcel.writeString(orderId);
                parcel.writeString(packageName);
                proxy.transactVoidWrapped(parcel, 2);
            } catch (RemoteException e) {
                Logger4.logWarning("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                Logger4.logInfo("NullPointerException occurs when invoking a method from a delegating listener.", e);
            }
        }
        Object obj = binderListeners.get();
        if (obj != null) {
            try {
                RewardedVideoListenerProxy proxy = (RewardedVideoListenerProxy) obj;
                Parcel parcel = proxy.newRequestParcelWithMode();
                ParcelUtil.writeParcelable(parcel, reward);
                // Only the reward is sent here, without orderId or packageName.
                proxy.transactVoidWrapped(parcel, 5);
            } catch (RemoteException e) {
                Logger4.logWarning("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                Logger4.logInfo("NullPointerException occurs when invoking a method from a delegating listener.", e);
            }
        }
        Object appEvtListener = appEventListeners.get();
        if (appEvtListener != null) {
            try {
                RewardedAdSkuListenerProxy proxy = (RewardedAdSkuListenerProxy) appEvtListener;
                Parcel parcel = proxy.newRequestParcelWithMode();
                ParcelUtil.writeParcelable(parcel, reward);
                parcel.writeString(orderId);
                parcel.writeString(packageName);
                proxy.transactVoidWrapped(parcel, 2);
            } catch (RemoteException e) {
                Logger4.logWarning("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                Logger4.logInfo("NullPointerException occurs when invoking a method from a delegating listener.", e);
            }
        }
    }

    @Override
    public final void onAdFailed(AdResponseInfoParcelable info) {
        // Two wrappers of the same info, built with 12 and then 9, go to WrapperSet.set on
        // adListeners in that order.
        TaggedDelegate tagged = new TaggedDelegate(info, 12);
        AtomicReference gagRef = adListeners;
        WrapperSet.set(gagRef, tagged);
        WrapperSet.set(gagRef, new ConfigLoadTask(info, 9));
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onFinish() {
        Object listener = binderListeners.get();
        if (listener != null) {
            try {
                RewardedVideoListenerProxy proxy = (RewardedVideoListenerProxy) listener;
                // Code 6 to the binder proxy only.
                proxy.transactVoidWrapped(proxy.newRequestParcelWithMode(), 6);
            } catch (RemoteException e) {
                Logger4.logWarning("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                Logger4.logInfo("NullPointerException occurs when invoking a method from a delegating listener.", e);
            }
        }
    }

    @Override
    public final void onSync() {
        // Marks the shared state ready and drains its pending work
        TaskWrapper taskWrapper = owner.listener;
        // With no owner listener, the state step is skipped and only the listeners are notified.
        if (taskWrapper != null) {
            StateContainer state = (StateContainer) taskWrapper.state;
            // Setting count and draining under the state's own monitor keeps the two steps
            // together for any other code that locks the same state.
            synchronized (state) {
                state.count = 1;
                state.drainQueue();
            }
        }
        Object gagListener = adListeners.get();
        if (gagListener != null) {
            try {
                ((RewardedAdCallbackInterface) gagListener).onSync();
            } catch (RemoteException e) {
                Logger4.logWarning("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                Logger4.logInfo("NullPointerException occurs when invoking a method from a delegating listener.", e);
            }
        }
        Object ahdListener = binderListeners.get();
        if (ahdListener != null) {
            try {
                RewardedVideoListenerProxy proxy = (RewardedVideoListenerProxy) ahdListener;
                // Code 4 follows the ad callback's onSync.
                proxy.transactVoidWrapped(proxy.newRequestParcelWithMode(), 4);
            } catch (RemoteException e) {
                Logger4.logWarning("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                Logger4.logInfo("NullPointerException occurs when invoking a method from a delegating listener.", e);
            }
        }
    }
}

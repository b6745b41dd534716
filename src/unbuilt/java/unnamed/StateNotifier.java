/*
 * Runnable that reports a state change to a HistoryItem's listener while holding the item's lock.
 * It compares the error and result codes and the two booleans. It then calls onStarted,
 * onDismissed, onCompleted and onClicked in that order as they apply, and finally onResult.
 */
package unnamed;

import android.os.RemoteException;

public final class StateNotifier implements Runnable {

    public final HistoryItem historyItem;
    public final int error;
    public final int result;
    public final boolean keyEvent;

    public final boolean mediaButton;

    public StateNotifier(HistoryItem historyItem, int error, int result, boolean keyEvent, boolean mediaButton) {
        this.historyItem = historyItem;
        this.error = error;
        this.result = result;
        this.keyEvent = keyEvent;
        this.mediaButton = mediaButton;
    }

    @Override
    public final void run() {
        HistoryItem historyItem = this.historyItem;
        int error = this.error;
        int result = this.result;
        boolean keyEvent = this.keyEvent;
        boolean mediaButton = this.mediaButton;
        // The lock is held across all the listener calls, so two notifiers for the same item never
        // interleave their callbacks.
        synchronized (historyItem.lock) {
            boolean dispatched = historyItem.dispatched;
            boolean notifyStarted;
            // onStarted fires at most once per item: only when result is 1 and the item is not yet
            // marked dispatched.
            if (dispatched || result != 1) {
                notifyStarted = false;
            } else {
                result = 1;
                notifyStarted = true;
            }
            boolean stateChanged;
            // The other three callbacks need the two codes to differ. For example, error 0 with
            // result 2 fires onCompleted, error 2 with result 2 fires nothing, and error 0 with
            // result 1 fires onDismissed, plus onStarted on the first time.
            if (error != result) {
                stateChanged = true;
            } else {
                stateChanged = false;
            }
            boolean notifyDismissed;
            if ((stateChanged) && result == 1) {
                notifyDismissed = true;
                result = 1;
            } else {
                notifyDismissed = false;
            }
            boolean notifyCompleted;
            if ((stateChanged) && result == 2) {
                notifyCompleted = true;
            } else {
                notifyCompleted = false;
            }
            boolean notifyClicked;
            if ((stateChanged) && result == 3) {
                notifyClicked = true;
            } else {
                notifyClicked = false;
            }
            // The flag is set before any callback runs, so an onStarted that throws still counts
            // as dispatched.
            historyItem.dispatched = dispatched || notifyStarted;
            // One catch covers every callback, so a RemoteException from one skips all the
            // callbacks after it.
            try {
                if (notifyStarted) {
                    AdEventCallback adEventCallback = historyItem.listener;
                    if (adEventCallback != null) {
                        adEventCallback.onStarted();
                    }
                }
                if (notifyDismissed) {
                    AdEventCallback adEventCallback = historyItem.listener;
                    if (adEventCallback != null) {
                        adEventCallback.onDismissed();
                    }
                }
                if (notifyCompleted) {
                    AdEventCallback adEventCallback = historyItem.listener;
                    if (adEventCallback != null) {
                        adEventCallback.onCompleted();
                    }
                }
                if (notifyClicked) {
                    AdEventCallback adEventCallback = historyItem.listener;
                    if (adEventCallback != null) {
                        adEventCallback.onClicked();
                    }
                    // flush runs for a result of 3 even when no listener is set.
                    historyItem.controller.flush();
                }
                // onResult receives mediaButton and fires only when the two flags differ.
                if (keyEvent != mediaButton) {
                    AdEventCallback adEventCallback = historyItem.listener;
                    if (adEventCallback != null) {
                        adEventCallback.onResult(mediaButton);
                    }
                }
            } catch (RemoteException remoteException) {
                Logger4.error("#007 Could not call remote method.", remoteException);
            }
        }
    }
}

/*
 * A Binder stub that turns transaction codes into lifecycle calls: 1 started, 2 dismissed, 3
 * completed, 4 clicked, and 5 a result carrying one boolean. Known codes write a no-exception
 * reply and return true; other codes return false without writing a reply. Started, completed and
 * clicked are forwarded to the callback of the video controller reached through the target's
 * holder, while dismissed and result only touch the target.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public final class VideoLifecycleStub extends AidlStub implements VideoLifecycleCallbacks {
    public final VideoLifecycleTarget callbacks;

    public VideoLifecycleStub(VideoLifecycleTarget callbacks) {
        super("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
        this.callbacks = callbacks;
    }

    @Override
    public final boolean dispatchTransact(int code, Parcel data, Parcel reply) {
        switch (code) {
            case 1:
                this.onStarted();
                break;
            case 2:
                this.onDismissed();
                break;
            case 3:
                this.onCompleted();
                break;
            case 4:
                this.onClicked();
                break;
            case 5:
                boolean flag = ParcelUtil.readBoolean(data);
                // Reading of the request parcel is finished before onResult runs.
                ParcelUtil.finishReading(data);
                this.onResult(flag);
                break;
            default:
                return false;
        }

        reply.writeNoException();
        return true;
    }

    @Override
    public final void onResult(boolean flag) {
        // getClass only throws NullPointerException when callbacks is null; no event reaches the
        // target.
        this.callbacks.getClass();
    }

    @Override
    public final void onDismissed() {
        this.callbacks.getClass();
    }

    @Override
    public final void onClicked() {
        // A null controller, or a RemoteException while fetching its callback, leaves callback
        // null, so the event is dropped with nothing logged. A failure while forwarding is logged
        // instead. onStarted and onCompleted follow the same pattern.
        DeviceSettings controller = this.callbacks.holder.getVideoController();
        VideoLifecycleCallbacks callback = null;
        if (controller != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                callback = controller.getCallback();
            } catch (RemoteException e) {
            }
        }

        if (callback != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                callback.onClicked();
            } catch (RemoteException e) {
                Logger4.logError("Unable to call onVideoEnd()", e);
            }
        }

    }

    @Override
    public final void onStarted() {
        DeviceSettings controller = this.callbacks.holder.getVideoController();
        VideoLifecycleCallbacks callback = null;
        if (controller != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                callback = controller.getCallback();
            } catch (RemoteException e) {
            }
        }

        if (callback != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                callback.onStarted();
            } catch (RemoteException e) {
                Logger4.logError("Unable to call onVideoEnd()", e);
            }
        }

    }

    @Override
    public final void onCompleted() {
        DeviceSettings controller = this.callbacks.holder.getVideoController();
        VideoLifecycleCallbacks callback = null;
        if (controller != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                callback = controller.getCallback();
            } catch (RemoteException e) {
            }
        }

        if (callback != null) {
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                callback.onCompleted();
            } catch (RemoteException e) {
                Logger4.logError("Unable to call onVideoEnd()", e);
            }
        }

    }
}

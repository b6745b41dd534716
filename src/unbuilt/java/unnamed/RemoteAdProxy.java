/*
 * A VideoControllerStub in which most operations throw RemoteException on every call. Only the
 * callback getter and setter forward to a DeviceSettings delegate, holding a private lock. Two
 * speed getters read from a ShareService. When either collaborator is null, the result is null, a
 * no-op or 0f.
 */
package unnamed;

import android.os.RemoteException;

public final class RemoteAdProxy extends VideoControllerStub {
    /**
     * Serializes only getCallback and setCallback on the delegate. The speed getters read
     * sizeSource without it.
     */
    public final Object lock = new Object();
    public final DeviceSettings delegate;
    public final ShareService sizeSource;

    public RemoteAdProxy(DeviceSettings delegate, ShareService sizeSource) {
        this.delegate = delegate;
        this.sizeSource = sizeSource;
    }

    @Override
    public final void start() throws RemoteException {
        // This method and the other throwing overrides never return normally, so callers must
        // handle RemoteException.
        throw new RemoteException();
    }

    @Override
    public final void stop() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final int getRotation() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final void resetState() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float getMaxSpeed() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final AdEventCallback getCallback() {
        synchronized (lock) {
            // Returns null when no delegate was supplied.
            return delegate == null ? null : delegate.getCallback();
        }
    }

    @Override
    public final void setCallback(AdEventCallback callback) {
        synchronized (lock) {
            if (delegate != null) {
                delegate.setCallback(callback);
            }
        }
    }

    @Override
    public final void setEnabled(boolean enabled) throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean isEnabled() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final float getSpeed() {
        // Falls back to 0f when no ShareService was given.
        return sizeSource != null ? sizeSource.getSpeed() : 0f;
    }

    @Override
    public final float getMinSpeed() {
        return sizeSource != null ? sizeSource.getMinSpeed() : 0f;
    }

    @Override
    public final boolean isActive() throws RemoteException {
        throw new RemoteException();
    }

    @Override
    public final boolean isRunning() throws RemoteException {
        throw new RemoteException();
    }
}

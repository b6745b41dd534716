/*
 * Binder stub for a video controller: asInterface turns a binder into a controller, and
 * dispatchTransact decodes numbered calls into the abstract controller methods that subclasses
 * implement. Void calls share one success reply at the end, while query calls write the
 * no-exception marker followed by their value and return early.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class VideoControllerStub extends BaseHolder implements VideoControllerBinder {
    public VideoControllerStub() {
        super("com.google.android.gms.ads.internal.client.IVideoController");
    }

    /**
     * Returns the same-process object directly when the binder implements the interface locally,
     * otherwise wraps it in a proxy; a null binder stays null.
     */
    public static VideoControllerBinder asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
        if (localInterface instanceof VideoControllerBinder) {
            return (VideoControllerBinder) localInterface;
        }
        return new VideoControllerProxy(binder);
    }

    @Override
    public final boolean dispatchTransact(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        DeviceStateListener deviceStateListener = null;
        boolean flag;
        // Codes 1, 2, 3 and 13 are void and fall through to the shared reply; codes 4 to 12 write
        // their own reply and return.
        switch (i) {
            case 1:
                start();
                break;
            case 2:
                stop();
                break;
            case 3:
                // Reads one boolean argument before enabling or disabling.
                flag = ParcelSerializer.readBoolean(parcel);
                ParcelSerializer.enforceNoDataAvail(parcel);
                setEnabled(flag);
                break;
            case 4:
                // Booleans are sent as int 1 or 0; codes 10 and 12 use the same encoding.
                int enabled = isEnabled() ? 1 : 0;
                parcel2.writeNoException();
                ClassLoader classLoader = ParcelSerializer.classLoader;
                parcel2.writeInt(enabled);
                return true;
            case 5:
                // Reuses the code variable to hold the returned int.
                i = getRotation();
                parcel2.writeNoException();
                parcel2.writeInt(i);
                return true;
            case 6:
                float minSpeed = getMinSpeed();
                parcel2.writeNoException();
                parcel2.writeFloat(minSpeed);
                return true;
            case 7:
                float speed = getSpeed();
                parcel2.writeNoException();
                parcel2.writeFloat(speed);
                return true;
            case 8:
                // A null binder sets a null callback; a same-process callback object is used
                // directly, otherwise it is wrapped in a proxy.
                IBinder binder = parcel.readStrongBinder();
                if (binder != null) {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
                    deviceStateListener = localInterface instanceof DeviceStateListener ? (DeviceStateListener) localInterface : new VideoLifecycleCallbacksProxy(binder);
                }
                ParcelSerializer.enforceNoDataAvail(parcel);
                setCallback(deviceStateListener);
                parcel2.writeNoException();
                return true;
            case 9:
                float maxSpeed = getMaxSpeed();
                parcel2.writeNoException();
                parcel2.writeFloat(maxSpeed);
                return true;
            case 10:
                int running = isRunning() ? 1 : 0;
                parcel2.writeNoException();
                ClassLoader classLoader2 = ParcelSerializer.classLoader;
                parcel2.writeInt(running);
                return true;
            case 11:
                deviceStateListener = getCallback();
                parcel2.writeNoException();
                // Writes the current callback as a binder interface, which may be null.
                ParcelSerializer.writeInterface(parcel2, deviceStateListener);
                return true;
            case 12:
                int active = isActive() ? 1 : 0;
                parcel2.writeNoException();
                ClassLoader classLoader3 = ParcelSerializer.classLoader;
                parcel2.writeInt(active);
                return true;
            case 13:
                resetState();
                break;
            default:
                // Unknown codes return false without writing a reply.
                return false;
        }
        parcel2.writeNoException();
        return true;
    }
}

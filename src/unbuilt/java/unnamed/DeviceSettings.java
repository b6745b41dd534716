/*
 * Binder interface for a remote settings service exposing start/stop, enabled and running state,
 * speed limits and rotation. Every remote call can throw RemoteException, except getting and
 * setting the local AdEventCallback.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface DeviceSettings extends IInterface {
   void start() throws RemoteException;

   void stop() throws RemoteException;

   int getRotation() throws RemoteException;

   void resetState() throws RemoteException;

   float getMaxSpeed() throws RemoteException;

   AdEventCallback getCallback();

   void setCallback(AdEventCallback callback);

   void setEnabled(boolean enabled) throws RemoteException;

   boolean isEnabled() throws RemoteException;

   float getSpeed() throws RemoteException;

   float getMinSpeed() throws RemoteException;

   boolean isActive() throws RemoteException;

   boolean isRunning() throws RemoteException;
}

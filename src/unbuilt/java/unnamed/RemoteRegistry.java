/*
 * Binder interface for registering and unregistering ObjectHandle instances and for fetching a
 * service handle.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteRegistry
    extends IInterface
{
  ObjectHandle getService();

  boolean register(ObjectHandle handle);

  String getDescriptor();

  boolean unregister(ObjectHandle handle);
}

/*
 * Binder interface with one call that returns an ObjectWrapper configuration.
 */
package unnamed;

import android.os.IInterface;

public interface Observer extends IInterface {

  ObjectWrapper getConfig();
}

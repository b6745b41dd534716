/*
 * Binder interface contract that exposes a descriptor string and a raw list of names.
 */
package unnamed;

import android.os.IInterface;

import java.util.ArrayList;

public interface NameListService extends IInterface {
    String getDescriptor();
    ArrayList getNames();
}

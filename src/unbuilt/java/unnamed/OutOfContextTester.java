/*
 * Binder interface with one callback taking a string and two wrapped objects.
 */
package unnamed;

import android.os.IInterface;

public interface OutOfContextTester extends IInterface {

    void notifyResult(String str, ObjectWrapper2 objectWrapper, ObjectWrapper2 objectWrapper2);

}

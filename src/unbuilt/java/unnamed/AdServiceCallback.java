/*
 * Binder interface whose single method hands an AdCallback to the implementing service.
 */
package unnamed;

import android.os.IInterface;

public interface AdServiceCallback extends IInterface {
    void dispatch(AdCallback callback);
}

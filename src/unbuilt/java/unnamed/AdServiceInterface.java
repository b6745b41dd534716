/*
 * Binder interface for an ad service: lifecycle callbacks, a refresh, an integer mode setter and a
 * callback registration.
 */
package unnamed;

import android.os.IInterface;

public interface AdServiceInterface extends IInterface {

    void initialize();

    void onPause();

    void onDestroy();

    void onRefresh();

    void onCreate();

    void onStart();

    void setMode(int mode);

    void setCallback(AdResponseInfoParcelable callback);

    void onStop();

}

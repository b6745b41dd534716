/*
 * Lets code that holds an Activity start an Intent and get a result back under a request code.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public interface ActivityLauncher {

    Activity getActivity();

    void startActivityForResult(Intent intent, int code);
}

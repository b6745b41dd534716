/*
 * One status callback carrying a parcelable plus four argument-less lifecycle events.
 */
package unnamed;

import android.os.IInterface;

/** Binder callback interface. */
public interface StatusListener extends IInterface {

	void onStatus(AdResponseInfoParcelable status);

	void onStarted();

	void onStopped();

	void onReset();

	void onError();
}

/*
 * Base class for constraint trackers that are driven by system broadcasts. register subscribes
 * this tracker's single receiver with the filter a subclass supplies, and unregister removes that
 * same receiver from the context. Subclasses provide the filter and handle delivered intents in
 * onReceive.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class BroadcastReceiverConstraintTracker extends ConstraintTracker {
	public static final String TAG = WorkLogger.createTag("BrdcstRcvrCnstrntTrckr");
	
	public final ScreenReceiver receiver;
	
	public BroadcastReceiverConstraintTracker(Context context, TrackerConfig taskExecutor) {
		super(context, taskExecutor);
		// The receiver is built once per tracker and reused, so unregister removes exactly the
		// instance that register added.
		this.receiver = new ScreenReceiver(this, 1);
	}
	
	public abstract void onReceive(Intent intent);
	public abstract IntentFilter getIntentFilter();
	
	@Override
	public final void register() {
		WorkLogger.getInstance().debug(TAG, ((Object)BroadcastReceiverConstraintTracker.this).getClass().getSimpleName() + ": registering receiver");
		IntentFilter intentFilter = this.getIntentFilter();
		context.registerReceiver(this.receiver, intentFilter);
	}
	
	@Override
	public final void unregister() {
		WorkLogger.getInstance().debug(TAG, ((Object)BroadcastReceiverConstraintTracker.this).getClass().getSimpleName() + ": unregistering receiver");
		// Call only after register, because Android throws IllegalArgumentException when asked to
		// unregister a receiver that is not registered.
		context.unregisterReceiver(this.receiver);
	}
}

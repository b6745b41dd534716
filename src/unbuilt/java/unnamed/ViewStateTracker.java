/*
 * Keeps one Adapter per attached view and registers this tracker as an observer of each adapter.
 * The adapter's delay comes from the timeout flag when ads are enabled, and from the default
 * otherwise. Layout snapshots that arrive through onResult are wrapped and dispatched. Both
 * methods are synchronized on the tracker.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Set;
import java.util.WeakHashMap;

public final class ViewStateTracker extends BoundsCalculator implements EventListener {
	public final Context context;
	public final AdParams preferences;
	public final WeakHashMap viewStates;
	
	public ViewStateTracker(final Context context, final Set views, final AdParams preferences) {
		super(views);
		// Weak keys let an entry disappear once its view is otherwise unreachable.
		this.viewStates = new WeakHashMap(1);
		this.context = context;
		this.preferences = preferences;
	}
	
	@Override
	public final synchronized void onResult(final LayoutSnapshot snapshot) {
		dispatch(new ShapeUtil(snapshot, 29));
	}
	
	public final synchronized void attachView(final View view) {
		Adapter state = (Adapter) viewStates.get(view);
		if (state == null) {
			final Context context = this.context;
			state = new Adapter(context, view);
			state.observers.add(this);
			state.setMode(3);
			viewStates.put(view, state);
		}
		// The delay is set again on every attach, including for an existing adapter, so a later
		// call picks up changed flags.
		if (preferences.enabled && (Boolean) FlagRegistry.instance.flags.getValue(ConfigKeys.ADS_ENABLED)) {
			final long inflationDelay = (Long) FlagRegistry.instance.flags.getValue(ConfigKeys.ADS_TIMEOUT);
			state.delay.set(inflationDelay);
		} else {
			state.delay.set(Adapter.DEFAULT_DELAY);
		}
	}
}

/*
 * View holder that always reports an empty set, whatever set is passed to createSetWrapper.
 */
package unnamed;

import android.view.View;

import java.util.Collections;
import java.util.Set;

public final class EmptyResultView extends ConfigHolder5 {
	public EmptyResultView(View view, ActivityHandle client) {
		super(view, null, SignalFlag.FLAG_CONTINUE, client);
	}

	@Override
	public final SetRefreshHandler createSetWrapper(Set set) {
		// The incoming set is ignored, so the handler never sees any entries.
		return new SetRefreshHandler(Collections.emptySet());
	}
}

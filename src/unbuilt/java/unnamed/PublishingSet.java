/*
 * A set-backed collection that turns each key and value result into a dispatched PublishEvent, one
 * callback at a time.
 */
package unnamed;

import java.util.Set;

public final class PublishingSet extends BoundsCalculator implements ResultCallback6 {
    public PublishingSet(Set set) {
        super(set);
    }

    @Override
    public final synchronized void onResult(String key, String value) {
        dispatch(new PublishEvent(key, value));
    }
}

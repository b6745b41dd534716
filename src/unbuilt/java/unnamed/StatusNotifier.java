/*
 * Posts one action, at most once per instance, when a config flag is on and the status source's ad
 * value has type 3. The status callback (status 1) and drain (statuses 2 and 4–7) both lead to the
 * same once-only check.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class StatusNotifier extends BoundsCalculator implements Drainable, StatusListener {
    /** Set on the first check made while the flag is enabled. */
    public final AtomicBoolean triggered = new AtomicBoolean();

    public final ConsentConfig statusSource;

    public StatusNotifier(Set parent, ConsentConfig statusSource) {
        super(parent);
        this.statusSource = statusSource;
    }

    @Override
    public final void onStatusUpdate() {
        if (statusSource.status == 1) {
            maybeNotify();
        }
    }

    /** Notify if enabled and have not already been triggered. */
    public final void maybeNotify() {
        // The flag is checked before the compare-and-set, so calls made while it is off leave
        // triggered unset. The first call with it on sets triggered even when no action is posted,
        // so later calls never post.
        Flag flagKey = ConfigKeys.flagKey; if (!((Boolean) ConfigManager.instance.values.get(flagKey))
                || !triggered.compareAndSet(false, true)) {
            return;
        }
        AdValue ad = this.statusSource.adValue; if (ad != null) {

            if (ad.type == 3) {
                postAction(new MultiDelegate(this, 27));
            }
        }
    }

    @Override
    public final void drain() {
        switch (statusSource.status) {
            case 5:
            case 4:
            case 6:
            case 7:
            case 2:
                break;
            default:
                return;
        }

        maybeNotify();
    }
}

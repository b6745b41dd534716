/*
 * Keeps a scheduled executor together with two MotionEvent objects, a down event and an up event,
 * which are created once when the holder is built.
 */
package unnamed;

import android.view.MotionEvent;

import java.util.concurrent.ScheduledExecutorService;

public final class TouchEventHolder {
    public final ScheduledExecutorService executor;
    public MotionEvent downEvent;
    public MotionEvent upEvent;

    public TouchEventHolder(ScheduledExecutorService scheduledExecutorService) {
        // Action 1 is ACTION_UP and action 0 is ACTION_DOWN, and both events start with zero
        // times, zero coordinates and no meta state.
        this.upEvent = MotionEvent.obtain(0L, 0L, 1, 0.0f, 0.0f, 0);
        this.downEvent = MotionEvent.obtain(0L, 0L, 0, 0.0f, 0.0f, 0);
        this.executor = scheduledExecutorService;
    }
}

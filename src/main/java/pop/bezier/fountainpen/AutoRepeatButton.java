package pop.bezier.fountainpen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Stepper button of the colour and property dialogs: a press clicks once at once, and while it is
 * held the click repeats, first after firstDelay and then every repeatDelay,
 * until the button is released or the touch is cancelled.
 */
public class AutoRepeatButton extends Button {

	private long firstDelay = 400;
	private long repeatDelay = 100;

	private Runnable repeatRunnable = new Runnable() {
		@Override
		public void run() {
			// Clicks, then posts itself again until UP or CANCEL removes it.
			performClick();
			postDelayed(repeatRunnable, repeatDelay);
		}
	};

	private void setRepeatListener() {
		this.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				if (action == MotionEvent.ACTION_DOWN) {
					// Clear any pending repeat first, so a second DOWN never leaves two repeat
					// loops queued.
					removeCallbacks(repeatRunnable);
					performClick();
					postDelayed(repeatRunnable, firstDelay);
				} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
					removeCallbacks(repeatRunnable);
				}
				// Every action is consumed, so UP does not click a second time and UP and CANCEL
				// still reach this listener to stop the repeat.
				return true;
			}
		});
	}

	public AutoRepeatButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setRepeatListener();
	}
}

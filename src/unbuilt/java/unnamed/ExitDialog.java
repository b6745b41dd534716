/*
 * Shows a confirmation dialog over a GameActivity. The yes button finishes the activity and
 * removes its task, while the no button only closes the dialog. onCreate wires both buttons to
 * this listener.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

// -----------------------------------------------------------------
// File: ExitDialog.java
// -----------------------------------------------------------------
public final class ExitDialog extends Dialog implements View.OnClickListener {
	public final GameActivity activity;
	public Button yesButton;
	public Button noButton;

	public ExitDialog(GameActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		if (id != R.id.btn_no) {
			if (id == R.id.btn_yes) {
				// finishAndRemoveTask ends the activity and drops its task from the recent-tasks
				// list.
				activity.finishAndRemoveTask();
			}
		} else {
			dismiss();
		}
		dismiss();
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// Window features must be requested before content is added, so this call comes before
		// setContentView.
		requestWindowFeature(1);
		setContentView(R.layout.dialog_exit);
		yesButton = (Button) findViewById(R.id.btn_yes);
		noButton = (Button) findViewById(R.id.btn_no);
		yesButton.setOnClickListener(this);
		noButton.setOnClickListener(this);
	}
}

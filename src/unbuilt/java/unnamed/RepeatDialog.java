/*
 * Shows a dialog with no title on a transparent window, with fields prefilled from the activity's
 * repeatSettings: rotation, X and Y translation, step count and the repeat checkbox. The checkbox
 * and the OK, set-rotation-center and cancel buttons are wired to listeners that receive this
 * dialog and a mode index, so input handling lives in those listener classes. Views are looked up
 * only in onCreate, so the input fields stay null until the dialog is first created.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

public final class RepeatDialog extends Dialog
{
	public final GameActivity activity;
	public EditText stepsInput;
	public CheckBox repeatCheckBox;
	public TextView errorText;
	public EditText rotationInput;
	public EditText transXInput;
	public EditText transYInput;
	public RepeatDialog(GameActivity gameActivity)
	{
		super(gameActivity);
		activity = gameActivity;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// A window feature must be requested before content is added, so this call comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_repeat);

		stepsInput = (EditText) findViewById(R.id.steps);
		repeatCheckBox = (CheckBox) findViewById(R.id.bRepeat);
		// The listener is attached before setChecked runs below, so restoring a true repeat value
		// also fires it.
		repeatCheckBox.setOnCheckedChangeListener(new RepeatCheckListener(this, 0));

		rotationInput = (EditText) findViewById(R.id.rotation);
		transXInput = (EditText) findViewById(R.id.trasX);
		transYInput = (EditText) findViewById(R.id.trasY);
		errorText = (TextView) findViewById(R.id.errors);

		Button okButton = (Button) findViewById(R.id.bOK);
		// One listener class serves all three buttons, and indices 0, 1 and 2 tell them apart.
		okButton.setOnClickListener(new ActionListenerPanel(this, 0));
		Button setRotationCenterButton = (Button) findViewById(R.id.bSetrotationcenter);
		setRotationCenterButton.setOnClickListener(new ActionListenerPanel(this, 1));
		Button cancelButton = (Button) findViewById(R.id.cancelbutton);
		cancelButton.setOnClickListener(new ActionListenerPanel(this, 2));

		rotationInput.setText(activity.repeatSettings.rotation);
		transXInput.setText(activity.repeatSettings.transX);
		transYInput.setText(activity.repeatSettings.transY);
		if (activity.repeatSettings.repeat)
			repeatCheckBox.setChecked(true);
		else
			repeatCheckBox.setChecked(false);

		stepsInput.setText(activity.repeatSettings.steps);
	}

}

/*
 * Text watcher that keeps the owner's aspect ratio. When a number is typed, it derives the
 * matching height from the base width and height and writes both fields. It enables the owner's
 * button only when the height is at least 1.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

public final class SizeTextWatcher implements TextWatcher {

	/**
	 * Last number parsed successfully; it stays after the method returns.
	 */
	public int parsedValue;
	public final SizeController owner;

	public SizeTextWatcher(SizeController controller) {
		this.owner = controller;
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start,
			int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int start, int before,
			int count) {
		// Returns early while the lock box is checked or owner.updating is set. The method sets
		// that flag around its own setText calls, so the watcher calls those trigger return at
		// once. Empty text also disables the button.
		if (this.owner.lockCheckbox.isChecked() || this.owner.updating
				|| charSequence.toString().equals("")) {
			if (charSequence.toString().equals("")) {
				this.owner.button.setEnabled(false);
				this.owner.button.requestLayout();
			}
			return;
		}
		Log.d("width-height", "height");
		String val = charSequence.toString();
		try {
			int value = Integer.parseInt(val);
			this.parsedValue = value;
			// Float scaling of baseHeight by value/baseWidth. With base 800x600, typing 400 gives
			// 600/(800/400.0)=300. Typing 1 gives 0.75, truncated to 0, so the button is disabled.
			int r = (int) (owner.baseHeight / ((float) owner.baseWidth / value));
			if (r < 1) {
				this.owner.updating = true;
				this.owner.widthField.setText("" + parsedValue);
				this.owner.button.setEnabled(false);
				this.owner.button.requestLayout();
			} else {
				this.owner.updating = true;
				this.owner.widthField.setText("" + parsedValue);
				this.owner.heightField.setText("" + r);
				this.owner.button.setEnabled(true);
				this.owner.button.requestLayout();
			}
			// Places the cursor in widthField at the length of the typed text.
			this.owner.widthField.setSelection(charSequence.toString().length());
			this.owner.updating = false;

		} catch (Exception e) {
			// Non-numeric or out-of-range input throws NumberFormatException. The button is
			// disabled and both fields go back to the base size under the updating guard.
			this.owner.button.setEnabled(false);
			this.owner.button.requestLayout();
			this.owner.updating = true;
			this.owner.heightField.setText("" + owner.baseHeight);
			this.owner.widthField.setText("" + owner.baseWidth);
			this.owner.updating = false;
		}

	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

}

/*
 * Keeps a height in proportion to a typed width, using the original dimensions held by the shared
 * controller. The apply button is enabled only when the computed height is at least 1.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

/**
 * A {@link TextWatcher} that watches for changes in the width {@link EditText}.
 */
public final class SizeTextWatcher2 implements TextWatcher {
    public int height;
    public int width;
    public final SizeController controller;

    public SizeTextWatcher2(SizeController activitySize2) {
        this.controller = activitySize2;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Skips work while the checkbox is checked, while the controller's updating flag marks a
        // programmatic setText, or when the text is empty; empty text also disables apply.
        if (this.controller.checkBox.isChecked() || this.controller.updating || charSequence.toString().equals("")) {
            if (charSequence.toString().equals("")) {
                this.controller.applyButton.setEnabled(false);
                this.controller.applyButton.requestLayout();
                return;
            }
            return;
        }
        Log.d("width-height", "width");
        String text = charSequence.toString();
        try {
            this.width = Integer.parseInt(text);
            // Scales height by the width ratio: with an original 800x600 and width 400, f is 2.0
            // and height is 300, while width 1 gives 0 and disables apply.
            float f = ((float) this.controller.originalWidth) / ((float) this.width);
            this.height = (int) (((float) this.controller.originalHeight) / f);
            if (this.height < 1) {
                // The updating flag is raised before setText, so any text-change callbacks this
                // triggers return early.
                this.controller.updating = true;
                this.controller.widthInput.setText("" + this.width);
                this.controller.applyButton.setEnabled(false);
                this.controller.applyButton.requestLayout();
            } else {
                this.controller.updating = true;
                this.controller.widthInput.setText("" + this.width);
                this.controller.heightInput.setText("" + this.height);
                this.controller.applyButton.setEnabled(true);
                this.controller.applyButton.requestLayout();
            }
            // Puts the cursor at the end of the typed text.
            this.controller.widthInput.setSelection(charSequence.toString().length());
            this.controller.updating = false;
        } catch (Exception e) {
            this.controller.applyButton.setEnabled(false);
            this.controller.applyButton.requestLayout();
            this.controller.updating = true;
            this.controller.widthInput.setText("" + this.controller.originalWidth);
            this.controller.heightInput.setText("" + this.controller.originalHeight);
            this.controller.updating = false;
        }
    }
}

/*
 * Turns a tap on a color choice into the matching color picker dialog, then closes the choice
 * dialog. The hex string is parsed into a Paint color, and the ColorDialog's flags pick the
 * dialog. If advanced is set, ColorPickerDialog5 opens with the request code. Otherwise, if
 * showStroke is set, ColorPickerDialog3 opens with the drawing view's stroke width and dash
 * settings. Otherwise ColorPickerDialog2 opens with just the color. Both switch branches follow
 * this same path, so the mode value does not change the outcome.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import pop.bubble.bezier.GameActivity;

public final class ColorChoiceClickListener implements View.OnClickListener {
    public final int mode;
    public final ColorDialog dialog;
    public final String colorHex;

    public ColorChoiceClickListener(ColorDialog colorDialog, String colorHex, int mode) {
        this.mode = mode;
        this.dialog = colorDialog;
        this.colorHex = colorHex;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                Paint paint = new Paint();
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // for example "red!" or an empty string, and it throws before any dialog is shown
                // or dismissed.
                paint.setColor(Color.parseColor(this.colorHex));
                ColorDialog colorDialog = this.dialog;
                // advanced takes precedence over showStroke when both are set.
                if (colorDialog.advanced) {
                    GameActivity activity = colorDialog.activity;
                    ColorPickerDialog5 colorPickerDialog5 = new ColorPickerDialog5(activity, activity, paint.getColor(), colorDialog.requestCode);
                    colorPickerDialog5.show();
                } else if (colorDialog.showStroke) {
                    GameActivity activity = colorDialog.activity;
                    // The stroke width comes from the activity's drawing view at click time, so
                    // the picker opens with the current brush, along with the dialog's stored dash
                    // length, gap and offset.
                    ColorPickerDialog3 colorPickerDialog3 = new ColorPickerDialog3(activity, activity, paint.getColor(), colorDialog.activity.drawingView.strokePaint.getStrokeWidth(), colorDialog.dashLength, colorDialog.dashGap, colorDialog.dashOffset);
                    colorPickerDialog3.show();
                } else {
                    GameActivity activity = colorDialog.activity;
                    ColorPickerDialog2 colorPickerDialog2 = new ColorPickerDialog2(activity, activity, paint.getColor());
                    colorPickerDialog2.show();
                }
                // The choice dialog is dismissed after the new picker is shown, in every branch.
                colorDialog.dismiss();
                return;
            }
            default: {
                Paint paint = new Paint();
                paint.setColor(Color.parseColor(this.colorHex));
                ColorDialog colorDialog = this.dialog;
                if (colorDialog.advanced) {
                    GameActivity activity = colorDialog.activity;
                    ColorPickerDialog5 colorPickerDialog5 = new ColorPickerDialog5(activity, activity, paint.getColor(), colorDialog.requestCode);
                    colorPickerDialog5.show();
                } else if (colorDialog.showStroke) {
                    GameActivity activity = colorDialog.activity;
                    ColorPickerDialog3 colorPickerDialog3 = new ColorPickerDialog3(activity, activity, paint.getColor(), colorDialog.activity.drawingView.strokePaint.getStrokeWidth(), colorDialog.dashLength, colorDialog.dashGap, colorDialog.dashOffset);
                    colorPickerDialog3.show();
                } else {
                    GameActivity activity = colorDialog.activity;
                    ColorPickerDialog2 colorPickerDialog2 = new ColorPickerDialog2(activity, activity, paint.getColor());
                    colorPickerDialog2.show();
                }
                colorDialog.dismiss();
                return;
            }
        }
    }
}

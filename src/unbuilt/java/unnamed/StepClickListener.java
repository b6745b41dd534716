/*
 * Click handler shared by the buttons of a PropertiesDialog; actionId, fixed at construction,
 * selects the behaviour. Eight ids nudge the X, Y, width or height field by one unit. Each nudge
 * reads the field's text, parses it as a float, adds or subtracts 1, and writes it back through
 * the dialog's numberFormat. OK applies the dialog's size and position to the path editor's
 * selection, and cancel just closes the dialog. Both OK and cancel set the editor to mode 21 and
 * mark it for refresh.
 */
package unnamed;

import android.view.View;

public final class StepClickListener implements View.OnClickListener {
    public final int actionId;
    public final PropertiesDialog dialog;

    public StepClickListener(PropertiesDialog dlg, int id) {
        actionId = id;
        dialog = dlg;
    }

    /**
     * For example, a width field holding "12" with actionId 2 becomes the value 13 formatted by
     * numberFormat. If the text is not a number, the exception is swallowed and the field is left
     * as it was.
     */
    @Override
    public final void onClick(View view) {
        String conversion;
        float parsed;

        switch (actionId) {
            case 0:
                // Y up
                try {
                    conversion = dialog.yInput.getText().toString();
                    parsed = Float.parseFloat(conversion);
                    parsed = parsed + 1.0f;
                    conversion = dialog.numberFormat.format(parsed);
                    dialog.yInput.setText(conversion);
                } catch (NumberFormatException nfe) {

                }
                break;
            case 1:
                // width down
                try {
                    conversion = dialog.widthInput.getText().toString();
                    parsed = Float.parseFloat(conversion);
                    parsed = parsed - 1.0f;
                    conversion = dialog.numberFormat.format(parsed);
                    dialog.widthInput.setText(conversion);
                    // Only the width steps request a new layout; X, Y and height steps only
                    // replace the text.
                    dialog.widthInput.requestLayout();
                } catch (NumberFormatException nfe) {

                }
                break;
            case 2:
                // width up
                try {
                    conversion = dialog.widthInput.getText().toString();
                    parsed = Float.parseFloat(conversion);
                    parsed = parsed + 1.0f;
                    conversion = dialog.numberFormat.format(parsed);
                    dialog.widthInput.setText(conversion);
                    dialog.widthInput.requestLayout();
                } catch (NumberFormatException nfe) {

                }
                break;
            case 3:
                // height down
                try {
                    conversion = dialog.heightInput.getText().toString();
                    parsed = Float.parseFloat(conversion);
                    parsed = parsed - 1.0f;
                    conversion = dialog.numberFormat.format(parsed);
                    dialog.heightInput.setText(conversion);
                } catch (NumberFormatException nfe) {

                }
                break;
            case 4:
                // height up
                try {
                    conversion = dialog.heightInput.getText().toString();
                    parsed = Float.parseFloat(conversion);
                    parsed = parsed + 1.0f;
                    conversion = dialog.numberFormat.format(parsed);
                    dialog.heightInput.setText(conversion);
                } catch (NumberFormatException nfe) {

                }
                break;
            case 5:
                // OK
                if (dialog.validateInputs()) {
                    // The scale factor is the new size over the original span: a 150-wide entry
                    // for a 100-wide span gives sx = 1.5.
                    float sx = dialog.currentWidth / dialog.spanWidth;
                    float sy = dialog.currentHeight / dialog.spanHeight;
                    dialog.activity.pathEditor.scaleSelection(sx, sy);

                    // The selection is scaled before it is translated. The offset is the entered
                    // position minus the original one, so X 40 against origin 25 moves the bubbles
                    // by 15.
                    float dx = dialog.currentX - dialog.originX;
                    float dy = dialog.currentY - dialog.originY;
                    dialog.activity.pathEditor.translateBubbles(dx, dy);

                    // State is marked dirty first, then mode 21 is set and a refresh is requested,
                    // in the same order the cancel branch ends with.
                    dialog.activity.pathEditor.markStateDirty();
                    dialog.activity.pathEditor.editorState.mode = 21;
                    dialog.activity.pathEditor.markRefreshDirty();

                    dialog.dismiss();
                }
                break;
            case 6:
                // cancel
                dialog.dismiss();
                dialog.activity.pathEditor.editorState.mode = 21;
                dialog.activity.pathEditor.markRefreshDirty();
                break;
            case 7:
                // X left
                try {
                    conversion = dialog.xInput.getText().toString();
                    parsed = Float.parseFloat(conversion);
                    parsed = parsed - 1.0f;
                    conversion = dialog.numberFormat.format(parsed);
                    dialog.xInput.setText(conversion);
                } catch (NumberFormatException nfe) {

                }
                break;
            case 8:
                // X right
                try {
                    conversion = dialog.xInput.getText().toString();
                    parsed = Float.parseFloat(conversion);
                    parsed = parsed + 1.0f;
                    conversion = dialog.numberFormat.format(parsed);
                    dialog.xInput.setText(conversion);
                } catch (NumberFormatException nfe) {

                }
                break;
            // The default branch handles Y down, so any actionId outside 0 to 8 also decrements Y.
            default:
                // Y down
                try {
                    conversion = dialog.yInput.getText().toString();
                    parsed = Float.parseFloat(conversion);
                    parsed = parsed - 1.0f;
                    conversion = dialog.numberFormat.format(parsed);
                    dialog.yInput.setText(conversion);
                } catch (NumberFormatException nfe) {

                }
                break;
        }
    }
}

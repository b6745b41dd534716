/*
 * Dialog that edits the position and size of the path editor's current selection through numeric
 * x, y, width and height fields. onCreate reads the selection bounds from the activity's
 * pathEditor, fills the inputs and keeps those bounds as origin and span. applyChanges then
 * validates the text, scales the selection by the new size over the span and moves it by the new
 * position minus the origin. Step buttons and editor actions are wired to listener objects that
 * receive this dialog. onCreate must run before applyChanges or validateInputs, since it assigns
 * the input views they read.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.text.NumberFormat;
import java.util.Locale;

import pop.bubble.bezier.AutoRepeatButtonInvalidate;
import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

public final class PropertiesDialog extends Dialog {
    public final GameActivity activity;
    public EditText xInput;
    public EditText yInput;
    public EditText widthInput;
    public EditText heightInput;
    public TextView errorText;
    /**
     * The step buttons are static, so each onCreate overwrites them and they point at the views of
     * the most recently created dialog.
     */
    public static AutoRepeatButtonInvalidate buttonPlus1;
    public static AutoRepeatButtonInvalidate buttonPlus2;
    public static AutoRepeatButtonInvalidate buttonPlus3;
    public static AutoRepeatButtonInvalidate buttonPlus4;
    public static AutoRepeatButtonInvalidate buttonMinus1;
    public static AutoRepeatButtonInvalidate buttonMinus2;
    public static AutoRepeatButtonInvalidate buttonMinus3;
    public static AutoRepeatButtonInvalidate buttonMinus4;
    /**
     * Values last parsed from the inputs: onCreate seeds them from the selection bounds and
     * validateInputs overwrites them.
     */
    public double currentX;
    public double currentY;
    public double currentWidth;
    public double currentHeight;
    /**
     * Selection bounds at creation time; applyChanges measures the move from the origin and the
     * scale relative to the span.
     */
    public double originX;
    public double originY;
    public double spanWidth;
    public double spanHeight;
    /**
     * English-locale formatter, so displayed numbers use a dot as decimal separator and no
     * grouping, which Float.parseFloat can read back.
     */
    public NumberFormat numberFormat;

    public PropertiesDialog(GameActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Does nothing when validation fails, leaving the dialog open with its error shown. Scaling
     * runs before translation. Example: a span width of 200 and an entered width of 300 give an x
     * scale of 1.5, and an origin x of 50 with an entered x of 80 moves the selection by 30.
     */
    public static void applyChanges(PropertiesDialog dialog) {
        if (dialog.validateInputs()) {
            GameActivity gameActivity = dialog.activity;
            gameActivity.pathEditor.scaleSelection(dialog.currentWidth / dialog.spanWidth, dialog.currentHeight / dialog.spanHeight);
            gameActivity.pathEditor.translateBubbles(dialog.currentX - dialog.originX, dialog.currentY - dialog.originY);
            // After the geometry changes, the editor state is marked dirty, its stroke width set
            // to 21 and the view refreshed, and only then does the dialog close.
            gameActivity.pathEditor.markStateDirty();
            PathEditorView pathEditorView = gameActivity.pathEditor;
            pathEditorView.state.strokeWidth = 21;
            pathEditorView.refreshView();
            dialog.dismiss();
        }
    }

    /**
     * Checks run in a fixed order: the four empty-text tests, then parsing, then ranges. The first
     * failure shows its message in errorText (0 is View.VISIBLE) and returns false. Each
     * successful parse writes its field at once, so a later failure leaves the earlier fields
     * updated.
     */
    public final boolean validateInputs() {
        if (this.xInput.getText().toString().isEmpty()) {
            this.errorText.setVisibility(0);
            this.errorText.setText("El campo x no puede estar vacío");
            return false;
        }
        if (this.yInput.getText().toString().isEmpty()) {
            this.errorText.setVisibility(0);
            this.errorText.setText("El campo y no puede estar vacío");
            return false;
        }
        if (this.widthInput.getText().toString().isEmpty()) {
            this.errorText.setVisibility(0);
            this.errorText.setText("El campo width no puede estar vacío");
            return false;
        }
        if (this.heightInput.getText().toString().isEmpty()) {
            this.errorText.setVisibility(0);
            this.errorText.setText("El campo height no puede estar vacío");
            return false;
        }
        try {
            // Parsed as a float and widened to double, so the stored value has float precision.
            this.currentX = Float.parseFloat(this.xInput.getText().toString());
        } catch (Exception e) {
            this.errorText.setVisibility(0);
            this.errorText.setText("El campo x ha de ser un número válido");
            return false;
        }
        try {
            this.currentY = Float.parseFloat(this.yInput.getText().toString());
        } catch (Exception e) {
            this.errorText.setVisibility(0);
            this.errorText.setText("El campo y ha de ser un número válido");
            return false;
        }
        try {
            this.currentWidth = Float.parseFloat(this.widthInput.getText().toString());
        } catch (Exception e) {
            this.errorText.setVisibility(0);
            this.errorText.setText("El campo width ha de ser un número válido");
            return false;
        }
        try {
            this.currentHeight = Float.parseFloat(this.heightInput.getText().toString());
        } catch (Exception e) {
            this.errorText.setVisibility(0);
            this.errorText.setText("El campo height ha de ser un número válido");
            return false;
        }
        // Position values must lie between -1000 and 8000 inclusive.
        if (this.currentX > 8000.0 || this.currentX < -1000.0) {
            this.errorText.setVisibility(0);
            this.errorText.setText("El campo x ha de ser un número entre -1000 y 8000");
            return false;
        }
        if (this.currentY > 8000.0 || this.currentY < -1000.0) {
            this.errorText.setVisibility(0);
            this.errorText.setText("El campo y ha de ser un número entre -1000 y 8000");
            return false;
        }
        // Sizes must be above 0.99 and at most 8000, so 0.99 is rejected and 1 is accepted.
        if (this.currentWidth > 8000.0 || this.currentWidth <= 0.99) {
            this.errorText.setVisibility(0);
            this.errorText.setText("El campo width ha de ser un número entre 1 y 8000");
            return false;
        }
        if (this.currentHeight > 8000.0 || this.currentHeight <= 0.99) {
            this.errorText.setVisibility(0);
            this.errorText.setText("El campo height ha de ser un número entre 1 y 8000");
            return false;
        }
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a transparent window background. Feature 1 is Window.FEATURE_NO_TITLE, which must
        // be requested before setContentView.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        requestWindowFeature(1);
        int orientation = this.activity.getResources().getConfiguration().orientation;
        this.activity.getResources().getConfiguration();
        // Orientation 1 is portrait; any other value loads the landscape layout.
        if (orientation == 1) {
            setContentView(R.layout.dialog_prop);
        } else {
            setContentView(R.layout.dialog_prop_landscape);
        }
        // Gravity 80 is Gravity.BOTTOM, which places the dialog at the bottom of the screen.
        getWindow().getAttributes().gravity = 80;
        this.xInput = (EditText) findViewById(R.id.x);
        this.yInput = (EditText) findViewById(R.id.y);
        this.widthInput = (EditText) findViewById(R.id.width);
        this.heightInput = (EditText) findViewById(R.id.height);
        this.errorText = (TextView) findViewById(R.id.errors);
        // minPoint supplies x and y, and its difference to maxPoint gives width and height.
        // Example: min (10.5, 20) and max (110.5, 70) show x 10.5, y 20, width 100 and height 50.
        FloatOffset maxPoint = this.activity.pathEditor.getMaxRightDownPointFromMult();
        FloatOffset minPoint = this.activity.pathEditor.getLowerLeftUpPointFromMult();
        this.numberFormat = NumberFormat.getInstance(Locale.ENGLISH);
        // Shows at most two fraction digits and drops trailing zeros, so 3.456 becomes 3.46 and
        // 4.0 becomes 4. Grouping is off so that 1200 gets no separator, which parsing would
        // reject.
        this.numberFormat.setMaximumFractionDigits(2);
        this.numberFormat.setMinimumFractionDigits(0);
        this.numberFormat.setGroupingUsed(false);
        this.xInput.setText("" + this.numberFormat.format(minPoint.dx));
        this.yInput.setText("" + this.numberFormat.format(minPoint.dy));
        this.widthInput.setText("" + this.numberFormat.format(maxPoint.dx - minPoint.dx));
        this.heightInput.setText("" + this.numberFormat.format(maxPoint.dy - minPoint.dy));
        // IME option 1 is EditorInfo.IME_ACTION_NONE.
        this.xInput.setImeOptions(1);
        this.yInput.setImeOptions(1);
        this.widthInput.setImeOptions(1);
        this.heightInput.setImeOptions(1);
        // Current values, origin and span all start from the same unrounded bounds, not from the
        // formatted text.
        this.currentX = minPoint.dx;
        this.currentY = minPoint.dy;
        this.currentWidth = maxPoint.dx - minPoint.dx;
        this.currentHeight = maxPoint.dy - minPoint.dy;
        this.originX = minPoint.dx;
        this.originY = minPoint.dy;
        this.spanWidth = maxPoint.dx - minPoint.dx;
        this.spanHeight = maxPoint.dy - minPoint.dy;
        // Each field gets its own handler, told apart by the index passed along with this dialog.
        this.xInput.setOnEditorActionListener(new EditorActionHandler(this, 0));
        this.yInput.setOnEditorActionListener(new EditorActionHandler(this, 1));
        this.widthInput.setOnEditorActionListener(new EditorActionHandler(this, 2));
        this.heightInput.setOnEditorActionListener(new EditorActionHandler(this, 3));
        ((Button) findViewById(R.id.bOK)).setOnClickListener(new StepClickListener(this, 5));
        ((Button) findViewById(R.id.cancelbutton)).setOnClickListener(new StepClickListener(this, 6));
        // Each step button gets a StepClickListener with its own code.
        buttonMinus1 = (AutoRepeatButtonInvalidate) findViewById(R.id.buttonmenos1);
        buttonPlus1 = (AutoRepeatButtonInvalidate) findViewById(R.id.buttonmas1);
        buttonMinus1.setOnClickListener(new StepClickListener(this, 7));
        buttonPlus1.setOnClickListener(new StepClickListener(this, 8));
        buttonMinus2 = (AutoRepeatButtonInvalidate) findViewById(R.id.buttonmenos2);
        buttonPlus2 = (AutoRepeatButtonInvalidate) findViewById(R.id.buttonmas2);
        buttonMinus2.setOnClickListener(new StepClickListener(this, 9));
        buttonPlus2.setOnClickListener(new StepClickListener(this, 0));
        buttonMinus3 = (AutoRepeatButtonInvalidate) findViewById(R.id.buttonmenos3);
        buttonPlus3 = (AutoRepeatButtonInvalidate) findViewById(R.id.buttonmas3);
        buttonMinus3.setOnClickListener(new StepClickListener(this, 1));
        buttonPlus3.setOnClickListener(new StepClickListener(this, 2));
        buttonMinus4 = (AutoRepeatButtonInvalidate) findViewById(R.id.buttonmenos4);
        buttonPlus4 = (AutoRepeatButtonInvalidate) findViewById(R.id.buttonmas4);
        buttonMinus4.setOnClickListener(new StepClickListener(this, 3));
        buttonPlus4.setOnClickListener(new StepClickListener(this, 4));
        // Each step button also keeps a reference to this dialog through setDialogProp.
        buttonPlus1.setDialogProp(this);
        buttonMinus1.setDialogProp(this);
        buttonPlus2.setDialogProp(this);
        buttonMinus2.setDialogProp(this);
        buttonPlus3.setDialogProp(this);
        buttonMinus3.setDialogProp(this);
        buttonPlus4.setDialogProp(this);
        buttonMinus4.setDialogProp(this);
    }
}

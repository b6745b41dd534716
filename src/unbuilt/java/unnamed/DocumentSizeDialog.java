/*
 * Dialog that pre-fills the document width and height and several editor options from the
 * activity's state, then writes them back when OK is pressed. onCreate must run first: it finds
 * the views, builds the two reusable red error labels and attaches the button listeners that
 * onClick relies on. On OK, width and then height are checked for empty, zero and over 8000, and
 * only the first failure is shown inline under its row while the dialog stays open. When every
 * check passes, sizes and options go into pathEditor.state, arrowLayout and SharedPreferences, and
 * the view is refreshed before the dialog closes. onCreate also shows extra rows: the llvalorar
 * row appears once the APK file is more than 40 hours old, and the version and tutorial labels are
 * filled in.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.io.File;
import java.util.Date;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

public final class DocumentSizeDialog extends Dialog implements
        View.OnClickListener {
    /**
     * Owner whose pathEditor.state, arrowLayout and views are read in onCreate and written in
     * onClick.
     */
    public final GameActivity activity;
    public EditText heightEdit;
    public EditText widthEdit;
    /**
     * Initial width and height shown in the edit fields; onClick writes accepted sizes to
     * pathEditor.state and never updates these.
     */
    public int height = 0;
    public int width = 0;
    public Button okButton;
    public Button cancelButton;
    /**
     * Rows that receive an error label plus a spacer on a failed check; null until onCreate runs.
     */
    public LinearLayout widthRow = null;
    public LinearLayout heightRow = null;
    public TextView widthErrorText;
    public TextView heightErrorText;
    public Switch darkGridSwitch;
    public CheckBox mouseCheck;
    public CheckBox alignHelpCheck;
    public CheckBox zoomViewCheck;
    public CheckBox lockRotationCheck;
    public CheckBox cursorShiftCheck;

    public DocumentSizeDialog(int width, int height, GameActivity a) {
        super(a);
        this.activity = a;
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.height = height;
        this.width = width;
    }

    @Override
    public void onClick(View btn) {
        // A row with three children still holds the error label and spacer from an earlier failed
        // click. Removing index 1 twice drops both, because the second child shifts down after the
        // first removal. This must happen before a label is re-added, since the same TextView
        // cannot be added while it still has a parent.
        if (this.widthRow.getChildCount() == 3) {
            this.widthRow.removeViewAt(1);
            this.widthRow.removeViewAt(1);
        }

        if (this.heightRow.getChildCount() == 3) {
            this.heightRow.removeViewAt(1);
            this.heightRow.removeViewAt(1);
        }

        // Checks run in a fixed order, width then height, and each failure returns early, so at
        // most one error is shown per click.
        int id = btn.getId();
        if (id == R.id.btn_yes) {
            // Empty text is caught first because parseSize("") returns 0 and would otherwise give
            // the "cannot be 0" message.
            if (this.widthEdit.getText().toString()
                    .equals("")) {
                this.widthErrorText
                        .setText("Width cannot be empty");
                this.widthRow.addView(widthErrorText);
                this.widthRow
                        .addView(new TextView(this.activity));
                return;
            } else if (parseSize(
                            this.widthEdit.getText()
                            .toString()) == 0) {
                this.widthErrorText.setText("Width cannot be 0");
                this.widthRow.addView(widthErrorText);
                this.widthRow
                        .addView(new TextView(this.activity));
                return;
            } else if (parseSize(
                            this.widthEdit
                                    .getText()
                                    .toString()) > 8000) {
                this.widthErrorText
                        .setText("Width max is 8000");
                this.widthRow.addView(widthErrorText);
                this.widthRow
                        .addView(new TextView(this.activity));
                return;
            } else if (this.heightEdit.getText()
                    .toString()
                    .equals("")) {
                this.heightErrorText
                        .setText("Height cannot be empty");
                this.heightRow.addView(this.heightErrorText);
                this.heightRow
                        .addView(new TextView(this.activity));
                return;
            } else if (parseSize(
                            this.heightEdit
                                    .getText()
                                    .toString()) == 0) {
                this.heightErrorText
                        .setText("Height cannot be 0");
                this.heightRow.addView(this.heightErrorText);
                this.heightRow
                        .addView(new TextView(this.activity));
                return;
            } else if (parseSize(
                            this.heightEdit
                                    .getText()
                                    .toString()) > 8000) {
                this.heightErrorText
                        .setText("Height max is 8000");
                this.heightRow.addView(this.heightErrorText);
                this.heightRow
                        .addView(new TextView(this.activity));
                return;
            } else {
                // Reached only after both fields passed every check, so the text parses as an int
                // here.
                this.activity.pathEditor.state.heightValue = (Integer
                        .valueOf(this.heightEdit.getText()
                                .toString()));
                this.activity.pathEditor.state.widthValue = (Integer
                        .valueOf(this.widthEdit.getText()
                                .toString()));

                // Option flags are saved as "S" when checked and "N" otherwise in this private
                // preferences file, mirroring the state fields set beside them.
                SharedPreferences pref = this.activity
                        .getApplicationContext()
                        .getSharedPreferences(
                                "plumavectorsvg",
                                Context.MODE_PRIVATE);


                if (mouseCheck.isChecked()) {
                    this.activity.pathEditor.state.mouseRelease = true;
                    Strings.saveFlag(pref, "mouserel", "S");
                } else {
                    this.activity.pathEditor.state.mouseRelease = false;
                    Strings.saveFlag(pref, "mouserel", "N");
                }

                if (alignHelpCheck.isChecked()) {
                    this.activity.pathEditor.state.alignHelp = true;
                    Strings.saveFlag(pref, "alignhelp", "S");
                } else {
                    this.activity.pathEditor.state.alignHelp = false;
                    Strings.saveFlag(pref, "alignhelp", "N");
                }


                if (this.darkGridSwitch.isChecked()) {
                    this.activity.pathEditor.state.gridMode = true;
                    Strings.saveFlag(pref, "gridmode", "S");
                } else {
                    this.activity.pathEditor.state.gridMode = false;
                    Strings.saveFlag(pref, "gridmode", "N");
                }


                // Showing zoom also redraws canvasView; hiding only sets the container to GONE.
                if (zoomViewCheck.isChecked()) {
                    this.activity.arrowLayout.zoomEnabled = true;
                    Strings.saveFlag(pref, "zoomview", "S");
                    this.activity.zoomContainer.setVisibility(View.VISIBLE);
                    activity.canvasView.invalidate();
                } else {
                    //ocultar:
                    this.activity.arrowLayout.zoomEnabled = false;
                    Strings.saveFlag(pref, "zoomview", "N");
                    this.activity.zoomContainer.setVisibility(View.GONE);
                }


                if (lockRotationCheck.isChecked()) {
                    this.activity.pathEditor.state.lockRotation = true;
                    // This key is stored as a real boolean rather than an S/N string, so it has to
                    // be read back with getBoolean.
                    pref.edit().putBoolean("lockrotation", true).commit();

                } else {
                    this.activity.pathEditor.state.lockRotation = false;
                    pref.edit().putBoolean("lockrotation", false).commit();
                }


                if (this.cursorShiftCheck.isChecked()) {


                    //obtener anchura de pantalla y establecer desplazamiento según resolución:
                    int w = activity.pathEditor.activity.arrowLayout.widthPx;
                    int h = activity.pathEditor.activity.arrowLayout.heightPx;

                    if (h < w) {
                        w = h;
                    }

                    if (w < 720) {
                        activity.pathEditor.state.cursorShift = 80;
                    } else {
                        activity.pathEditor.state.cursorShift = w / 9;
                    }

                    // The same shift is applied on both axes.
                    activity.pathEditor.state.cursorShiftX = activity.pathEditor.state.cursorShift;
                    activity.pathEditor.state.cursorShiftY = activity.pathEditor.state.cursorShift;

                    Strings.saveFlag(pref, "checkDesplazamientoCursor", "S");


                } else {
                    // A zero cursorShift is what onCreate reads back as the option being off.
                    this.activity.pathEditor.state.cursorShift = 0;
                    this.activity.pathEditor.state.cursorShiftX = 0;
                    this.activity.pathEditor.state.cursorShiftY = 0;
                    Strings.saveFlag(pref, "checkDesplazamientoCursor", "N");
                }

            }
        } else if (id == R.id.btn_no) {
            dismiss();
        }
        // Both Cancel and a successful OK reach this step, which passes the current pointer to
        // setDesPointer and redraws gameView before closing; a failed check returned earlier and
        // skips it.
        this.activity.pathEditor.setDesPointer(this.activity.pathEditor.state.pointer);
        this.activity.gameView.invalidate();
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialogdocsize);

        this.heightEdit = ((EditText) findViewById(R.id.editHeight));
        // Fields start with the sizes passed to the constructor, not with the values in
        // pathEditor.state.
        this.heightEdit.setText(String.valueOf(this.height));
        this.widthEdit = ((EditText) findViewById(R.id.editWidth));
        this.widthEdit.setText(String.valueOf(this.width));
        this.widthRow = ((LinearLayout) findViewById(R.id.lltxtwidth));
        this.heightRow = ((LinearLayout) findViewById(R.id.lltxtheight));


        try {

            // Age is measured from the APK file's last-modified time. For example, 48 hours gives
            // 48 > 40, so the llvalorar row is shown.
            String apkPath = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), 0).sourceDir; // eg: /data/app/my.package.apk
            File apkFile = new File(apkPath);
            long lastModified = apkFile.lastModified(); // Epoch time in msec
            Date now = new Date();
            // The float divisor keeps fractional hours; 1000*60*60 = 3,600,000 ms fits in an int.
            float hoursInstalled = (now.getTime() - lastModified) / (float)(1000 * 60 * 60);

            //pedir valorar despues de mas de 40 horas de instalar:
            if (hoursInstalled > 40f) {
                final LinearLayout valorarButton = (LinearLayout) findViewById(R.id.llvalorar);
                valorarButton.setVisibility(View.VISIBLE);
                valorarButton.setOnClickListener(new DocumentSizeDialogListener(this, 0));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }



        this.mouseCheck = (CheckBox) findViewById(R.id.switchMouse);
        // Each option is preset from the current state, so accepting without changes saves the
        // same values back.
        if (this.activity.pathEditor.state.mouseRelease) {
            this.mouseCheck.setChecked(true);
        } else {
            this.mouseCheck.setChecked(false);
        }

        this.alignHelpCheck = (CheckBox) findViewById(R.id.checkHelpAlign);
        if (this.activity.pathEditor.state.alignHelp) {
            this.alignHelpCheck.setChecked(true);
        } else {
            this.alignHelpCheck.setChecked(false);
        }

        this.zoomViewCheck = (CheckBox) findViewById(R.id.checkZoomView);
        if (this.activity.arrowLayout.zoomEnabled) {
            this.zoomViewCheck.setChecked(true);
        } else {
            this.zoomViewCheck.setChecked(false);
        }

        this.lockRotationCheck = (CheckBox) findViewById(R.id.checklockrotation);
        if (this.activity.pathEditor.state.lockRotation) {
            this.lockRotationCheck.setChecked(true);
        } else {
            this.lockRotationCheck.setChecked(false);
        }

        this.cursorShiftCheck = (CheckBox) findViewById(R.id.checkDesplazamientoCursor);
        // The checkbox shows on whenever a non-zero shift is stored.
        if (this.activity.pathEditor.state.cursorShift == 0) {
            this.cursorShiftCheck.setChecked(false);
        } else {
            this.cursorShiftCheck.setChecked(true);
        }

        this.darkGridSwitch = (Switch) findViewById(R.id.switchdarkgrid);

        if (this.activity.pathEditor.state.gridMode) {
            this.darkGridSwitch.setChecked(true);
        } else {
            this.darkGridSwitch.setChecked(false);
        }

        ImageView ivinfocursor = (ImageView) findViewById(R.id.infoDesplazamientoCursor);
        // DocumentSizeDialogListener takes a mode number per view: 0 for the llvalorar row, 1 for
        // this info icon, 2 for the tutorial label.
        ivinfocursor.setOnClickListener(new DocumentSizeDialogListener(this, 1));


        try {
            // Shows the installed versionName; if the package lookup fails, the label reads
            // "unknown" instead.
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);

            String version = "version " + pInfo.versionName;
            TextView txtVersion = (TextView) findViewById(R.id.stringversion);
            txtVersion.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("tag", e.getMessage());
            TextView txtVersion = (TextView) findViewById(R.id.stringversion);
            txtVersion.setText("unknown");
        }
        TextView linkTutorial = (TextView) findViewById(R.id.linktutorial);
        linkTutorial.setText("https://www.sample-editor.example/tutorial.html");
        // Plain label text coloured cyan; clicks are handled by the mode-2 listener, not by a link
        // span.
        linkTutorial.setTextColor(android.graphics.Color.CYAN); // Link color

        linkTutorial.setOnClickListener(new DocumentSizeDialogListener(this, 2));


        // A single error label is kept per field and reused, which is why onClick must detach it
        // before adding it again. -65536 is opaque red (Color.RED), and gravity 17 is
        // Gravity.CENTER.
        this.heightErrorText = new TextView(this.activity);
        this.widthErrorText = new TextView(this.activity);
        this.widthErrorText.setTextColor(-65536);
        this.heightErrorText.setTextColor(-65536);
        this.widthErrorText.setTextSize(15.0F);
        this.heightErrorText.setTextSize(15.0F);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.gravity = 17;
        this.widthErrorText.setLayoutParams(mLayoutParams);
        this.heightErrorText.setLayoutParams(mLayoutParams);
        this.okButton = ((Button) findViewById(R.id.btn_yes));
        this.cancelButton = ((Button) findViewById(R.id.btn_no));
        // Listeners are attached only after the error labels exist, so onClick never finds them
        // null.
        this.okButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
    }

    // Unparsable text maps to a value that fails a check: too many digits counts as above the
    // maximum, anything else (such as a lone sign) counts as 0.
    private static int parseSize(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            // For example, "12345678901" overflows int and matches the digit pattern, so it
            // reports the 8000 maximum; "12a" or "+" reports 0.
            return s.matches("\\+?\\d+") ? Integer.MAX_VALUE : 0;
        }
    }
}

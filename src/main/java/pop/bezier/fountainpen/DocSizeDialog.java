/*
 * Lets the user set the document's width and height and switch several drawing options, then
 * writes the choices into the activity's shared state and preferences. The constructor takes the
 * starting size. onCreate fills the fields and checkboxes from the current values on the
 * GameActivity's vj and gaVars objects. onClick validates and applies them when the confirm button
 * is pressed. A failed check inserts a red message row into the width or height container and
 * keeps the dialog open. Once the install is more than three days old, the dialog also shows a
 * button that opens the app's store page.
 */
package pop.bezier.fountainpen;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.Date;

public class DocSizeDialog extends Dialog implements
        View.OnClickListener {

    public Dialog d;
    public Button no;
    public Button yes;
    CheckBox switchMouse,checkHelpAlign, checkDirectDraw, checkZoomView, checkLockRotation, checkDesplazamientoCursor;
    /**
     * Host activity; its vj and gaVars objects supply the checkbox starting values and receive the
     * saved settings.
     */
    public GameActivity c;
    private String format = "";
    public String defaultSaveName = "";
    /**
     * Starting document size shown in the edit fields; onClick reads the edited text, not these
     * fields.
     */
    int width = 0;
    int height = 0;
    /**
     * Containers that hold a size field and, after a failed check, an error message plus a spacer;
     * onClick uses their child count to find and remove that pair.
     */
    LinearLayout lltxtwidth = null;
    LinearLayout lltxtheight = null;
    /**
     * Error labels created once in onCreate and reused for every failed check; onClick removes any
     * pair already shown before adding a label again.
     */
    TextView txtErrorHeight, txtErrorWidth;
    EditText txtHeight, txtWidth;

    public DocSizeDialog(GameActivity context, int width, int height) {
        super(context);
        this.c = context;
        // Transparent window background, so only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.height = height;
        this.width = width;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialogdocsize);
        this.txtHeight = (EditText) findViewById(R.id.editHeight);
        this.txtHeight.setText(String.valueOf(this.height));
        this.txtWidth = (EditText) findViewById(R.id.editWidth);
        this.txtWidth.setText(String.valueOf(this.width));
        this.lltxtwidth = (LinearLayout) findViewById(R.id.lltxtwidth);
        this.lltxtheight = (LinearLayout) findViewById(R.id.lltxtheight);

        // show the rate prompt once the app has been installed for more than 72 hours
        boolean bValorar=false;
        try {
            // Install age comes from the last-modified time of the APK file at sourceDir; if the
            // package lookup fails, the prompt stays hidden.
            ApplicationInfo app = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), 0);
            String filePath = app.sourceDir;
            long installed = new File(filePath).lastModified();
            Date d = new Date();
            // Milliseconds converted to hours: an age of 4 days is 345,600,000 ms, giving 96
            // hours, which passes the 72-hour check.
            float hours=(float)(d.getTime() - installed)/(1000*60*60);
            if (hours>72) {
                bValorar = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (bValorar) {

            TextView textvalorar=(TextView)findViewById(R.id.textvalorar);

            textvalorar.setVisibility(View.VISIBLE);

            FloatingActionButton ratebutton=(FloatingActionButton) findViewById(R.id.ratebutton);
            ratebutton.setVisibility(View.VISIBLE);
            ratebutton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoStore(view);
                }
            });
        }

        // Each checkbox mirrors the current runtime flag, so opening and confirming without
        // changes writes the same values back.
        this.switchMouse = (CheckBox) findViewById(R.id.switchMouse);
        if (c.vj.vjVars.bMouseRel) {
            this.switchMouse.setChecked(true);
        } else {
            this.switchMouse.setChecked(false);
        }

        this.checkHelpAlign = (CheckBox) findViewById(R.id.checkHelpAlign);
        if (c.vj.vjVars.bAlignHelp) {
            this.checkHelpAlign.setChecked(true);
        } else {
            this.checkHelpAlign.setChecked(false);
        }

        this.checkDirectDraw = (CheckBox) findViewById(R.id.checkDirectDraw);
        if (c.vj.vjVars.bDirectDraw) {
            this.checkDirectDraw.setChecked(true);
        } else {
            this.checkDirectDraw.setChecked(false);
        }

        this.checkZoomView = (CheckBox) findViewById(R.id.checkZoomView);
        if (c.gaVars.bZoomView) {
            this.checkZoomView.setChecked(true);
        } else {
            this.checkZoomView.setChecked(false);
        }
        this.checkLockRotation = (CheckBox) findViewById(R.id.checklockrotation);
        if (c.vj.vjVars.bLockRotation) {
            this.checkLockRotation.setChecked(true);
        } else {
            this.checkLockRotation.setChecked(false);
        }


        // Cursor offset counts as on whenever the stored offset is nonzero; the value itself is
        // recomputed on save.
        this.checkDesplazamientoCursor = (CheckBox) findViewById(R.id.checkDesplazamientoCursor);
        if (c.vj.vjVars.CTE_DESPLAZAMIENTO == 0) {
            this.checkDesplazamientoCursor.setChecked(false);
        } else {
            this.checkDesplazamientoCursor.setChecked(true);
        }

        // Each info icon opens a small dialog with an explanation layout that closes on an outside
        // touch; these icons change no settings.
        final ImageView infoDesplazamiento = (ImageView) findViewById(R.id.infoDesplazamientoCursor);
        infoDesplazamiento.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(c);
                dialog.setCanceledOnTouchOutside(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.setContentView(R.layout.infodesplazamientopointermenu);
                dialog.show();
            }
        });
        final ImageView infoDirectDraw = (ImageView) findViewById(R.id.infoDirectDraw);
        infoDirectDraw.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(c);
                dialog.setCanceledOnTouchOutside(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.setContentView(R.layout.infodirectdrawmenu);
                dialog.show();
            }
        });

        // Error labels are built in code rather than in the layout: opaque red text at 15 sp,
        // centred, sized to their content.
        this.txtErrorHeight = new TextView(this.c);
        this.txtErrorWidth = new TextView(this.c);
        this.txtErrorWidth.setTextColor(-65536);
        this.txtErrorHeight.setTextColor(-65536);
        this.txtErrorWidth.setTextSize(15.0f);
        this.txtErrorHeight.setTextSize(15.0f);
        LinearLayout.LayoutParams lltParams = new LinearLayout.LayoutParams(-2, -2);
        lltParams.gravity = 17;
        this.txtErrorWidth.setLayoutParams(lltParams);
        this.txtErrorHeight.setLayoutParams(lltParams);
        // Both buttons route to this dialog's onClick, which tells them apart by view id.
        this.yes = (Button) findViewById(R.id.btn_yes);
        this.no = (Button) findViewById(R.id.btn_no);
        this.yes.setOnClickListener(this);
        this.no.setOnClickListener(this);
    }
    /**
     * Opens the store app's page for this package; if no activity handles the market scheme, it
     * starts a view of the store's web page instead.
     */
    public void gotoStore(View v){
        Uri uri = Uri.parse("market://details?id=" + c.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Launches the store as a separate task that is not kept in the back stack once the user
        // leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            c.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            c.startActivity(new Intent(
                    Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id="
                    + c.getPackageName())));
        }
    }

    /**
     * Returns Integer.MAX_VALUE for text that is not a valid int, such as letters or a number
     * beyond int range, so the callers' over-4000 check rejects it with the 'max is 4000' message.
     */
    private static int parseSize(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Clears any earlier error, then dismisses on cancel; on confirm it checks width, then height,
     * and returns at the first failure with the dialog left open; size and options are saved only
     * when all six checks pass.
     */
    @Override
    public void onClick(View v) {
        // Local flag, separate from the vjVars field of the same name: true when the smaller
        // screen side is under 720, so the fixed offset is used.
        boolean CTE_DESPLAZAMIENTO = false;
        // A failed check adds two children after the first, making three; removing index 1 twice
        // drops the message and then the spacer that shifted into its place.
        if (this.lltxtwidth.getChildCount() == 3) {
            this.lltxtwidth.removeViewAt(1);
            this.lltxtwidth.removeViewAt(1);
        }
        if (this.lltxtheight.getChildCount() == 3) {
            this.lltxtheight.removeViewAt(1);
            this.lltxtheight.removeViewAt(1);
        }
        int id = v.getId();

        if (id == R.id.btn_no) {
            dismiss();
        } else if (id == R.id.btn_yes) {
            // Width is checked before height, so when both are bad only the width message appears:
            // width "5000" fails with 'max is 4000' and height "abc" is never reached.
            if (this.txtWidth.getText().toString().equals("")) {
                this.txtErrorWidth.setText("Width cannot be empty");
                this.lltxtwidth.addView(this.txtErrorWidth);
                // An empty TextView follows each message as a spacer, which is what brings the
                // child count to three.
                TextView txt = new TextView(this.c);
                this.lltxtwidth.addView(txt);
                return;
            } else if (parseSize(this.txtWidth.getText().toString()) == 0) {
                this.txtErrorWidth.setText("Width cannot be 0");
                this.lltxtwidth.addView(this.txtErrorWidth);
                TextView txt2 = new TextView(this.c);
                this.lltxtwidth.addView(txt2);
                return;
            } else if (parseSize(this.txtWidth.getText().toString()) > 4000) {
                this.txtErrorWidth.setText("Width max is 4000");
                this.lltxtwidth.addView(this.txtErrorWidth);
                TextView txt3 = new TextView(this.c);
                this.lltxtwidth.addView(txt3);
                return;
            } else if (this.txtHeight.getText().toString().equals("")) {
                this.txtErrorHeight.setText("Height cannot be empty");
                this.lltxtheight.addView(this.txtErrorHeight);
                TextView txt4 = new TextView(this.c);
                this.lltxtheight.addView(txt4);
                return;
            } else if (parseSize(this.txtHeight.getText().toString()) == 0) {
                this.txtErrorHeight.setText("Height cannot be 0");
                this.lltxtheight.addView(this.txtErrorHeight);
                TextView txt5 = new TextView(this.c);
                this.lltxtheight.addView(txt5);
                return;
            } else if (parseSize(this.txtHeight.getText().toString()) > 4000) {
                this.txtErrorHeight.setText("Height max is 4000");
                this.lltxtheight.addView(this.txtErrorHeight);
                TextView txt6 = new TextView(this.c);
                this.lltxtheight.addView(txt6);
                return;
            } else {
                // Text reaching this branch parsed to an int that is neither 0 nor above 4000, so
                // Integer.valueOf does not throw here.
                c.vj.vjVars.docHeight = Integer.valueOf(this.txtHeight.getText().toString());
                c.vj.vjVars.docWidth = Integer.valueOf(this.txtWidth.getText().toString());
                Context actCont = c.getApplicationContext();
                // Settings are stored as "S"/"N" strings in the plumavectorsvg preferences, except
                // lock rotation, which is stored as a boolean; each commit writes synchronously.
                SharedPreferences prefs = actCont.getSharedPreferences("plumavectorsvg", 0);
                if (this.switchMouse.isChecked()) {
                    c.vj.vjVars.bMouseRel = true;
                    prefs.edit().putString("mouserel", "S").commit();
                } else {
                    c.vj.vjVars.bMouseRel = false;
                    prefs.edit().putString("mouserel", "N").commit();
                }
                if (this.checkHelpAlign.isChecked()) {
                    c.vj.vjVars.bAlignHelp = true;
                    prefs.edit().putString("alignhelp", "S").commit();
                } else {
                    c.vj.vjVars.bAlignHelp = false;
                    prefs.edit().putString("alignhelp", "N").commit();
                }
                if (this.checkDirectDraw.isChecked()) {
                    c.vj.vjVars.bDirectDraw = true;
                    prefs.edit().putString("directdraw", "S").commit();
                    // Both branches tell vj that static content changed and request a redraw,
                    // because the direct-draw flag is rewritten either way.
                    c.vj.changedStaticContent();
                    c.vj.invalidate();
                } else {
                    c.vj.vjVars.bDirectDraw = false;
                    prefs.edit().putString("directdraw", "N").commit();
                    c.vj.changedStaticContent();
                    c.vj.invalidate();
                }
                if (this.checkZoomView.isChecked()) {
                    c.gaVars.bZoomView = true;
                    prefs.edit().putString("zoomview", "S").commit();
                    // Zoom panel visibility follows the flag at once; the zoom view is asked to
                    // redraw only when it becomes visible.
                    c.rlPanelZoomView.setVisibility(View.VISIBLE);
                    c.vjZoom.invalidate();
                } else {
                    c.gaVars.bZoomView = false;
                    prefs.edit().putString("zoomview", "N").commit();
                    c.rlPanelZoomView.setVisibility(View.GONE);
                }
                if (this.checkLockRotation.isChecked()) {
                    c.vj.vjVars.bLockRotation = true;
                    prefs.edit().putBoolean("lockrotation", true).commit();
                } else {
                    c.vj.vjVars.bLockRotation = false;
                    prefs.edit().putBoolean("lockrotation", false).commit();
                }
                if (this.checkDesplazamientoCursor.isChecked()) {
                    // The nested ternary yields the smaller of the screen width and height stored
                    // on the parent's gaVars.
                    int minDimension = c.vj.gameActParent.gaVars.width < c.vj.gameActParent.gaVars.height ? c.vj.gameActParent.gaVars.width < c.vj.gameActParent.gaVars.height ? c.vj.gameActParent.gaVars.width : c.vj.gameActParent.gaVars.width : c.vj.gameActParent.gaVars.height;
                    // Screens under 720 on the short side use a fixed 80; larger ones scale with
                    // size: 1080 gives 1080/9 = 120, and integer division makes 1000 give 111.
                    if (minDimension < 720) {
                        CTE_DESPLAZAMIENTO = true;
                    }
                    if (CTE_DESPLAZAMIENTO) {
                        c.vj.vjVars.CTE_DESPLAZAMIENTO = 80.0f;
                    } else {
                        c.vj.vjVars.CTE_DESPLAZAMIENTO = (float) (minDimension / 9);
                    }
                    // Both cursor axes get the same offset; unchecking zeroes all three values, so
                    // the offset checkbox in onCreate reads as off next time.
                    c.vj.vjVars.CTE_DESPLAZAMIENTO_CURSOR_X = c.vj.vjVars.CTE_DESPLAZAMIENTO;
                    c.vj.vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y = c.vj.vjVars.CTE_DESPLAZAMIENTO;
                    prefs.edit().putString("checkDesplazamientoCursor", "S").commit();
                } else {
                    c.vj.vjVars.CTE_DESPLAZAMIENTO = 0.0f;
                    c.vj.vjVars.CTE_DESPLAZAMIENTO_CURSOR_Y = 0.0f;
                    c.vj.vjVars.CTE_DESPLAZAMIENTO_CURSOR_X = 0.0f;
                    prefs.edit().putString("checkDesplazamientoCursor", "N").commit();
                }
            }
        }
        // Reached on cancel, after a successful save and for any other clicked view, but not after
        // a failed check, which returns earlier.
        c.vj.setDesPointer(c.vj.vjVars.state);
        dismiss();
    }
}

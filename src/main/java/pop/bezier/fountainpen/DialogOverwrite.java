/*
 * Asks whether to replace an existing file and, on confirmation, hands a stream on that file to
 * one of the activity's save methods. The file and format are fixed at construction, and onCreate
 * builds a titleless window with a transparent background. The buttons are wired in onShow, after
 * the layout has been set and its views can be found. Yes opens the stream, calls the SVG, PNG or
 * JPG save, then dismisses; no only dismisses.
 */
package pop.bezier.fountainpen;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import pop.bezier.fountainpen.utils.SafeToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class DialogOverwrite extends Dialog implements DialogInterface.OnShowListener {

    public Dialog d;
    public Button yes, no;
    public GameActivity c; // your activity
    View.OnClickListener dialogListener = null;
    File fileToSave = null;
    String format = null;

    /**
     * Registers itself as its own show listener, so onShow runs each time the dialog appears.
     */
    public DialogOverwrite(GameActivity c, File fileToSave, String format) {
        super(c);
        this.c = c;
        setOnShowListener(this);
        this.fileToSave = fileToSave;
        this.format = format;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // requestWindowFeature has to come before setContentView, or Android throws when the
        // feature is requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_overwrite);
    }

    @Override
    public void onShow(final DialogInterface dialog) {
        // The lookups and listeners are redone on every show, so a dialog shown again gets fresh
        // listeners.
        yes = (Button) findViewById(R.id.btn_yes);
        no = (Button) findViewById(R.id.btn_no);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileOutputStream stream = null;
                try {
                    // Opening the stream truncates the file, so the old content is gone from here
                    // on. If it can't be opened, the dialog says so and closes with nothing written.
                    stream = new FileOutputStream(fileToSave);
                } catch (FileNotFoundException e) {
                    SafeToast.makeText(c, "Could not save " + fileToSave.getName(), Toast.LENGTH_LONG);
                    dismiss();
                    return;
                }
                // The format picks the writer: "svg" and "png" must match exactly, and any other
                // value, including "jpg", falls through to the JPG save. The file's name goes
                // along with the stream in each case.
                if(format.equals("svg")) {
                    c.saveasSVG(stream, fileToSave.getName(), true);
                }
                else if(format.equals("png")) {
                    c.saveasPNG(stream, fileToSave.getName());
                }
                else {
                    c.saveAsJPG(stream, fileToSave.getName());
                }

                dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}

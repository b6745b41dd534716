/*
 * Asks for a file name, then writes the drawing into the public Pictures directory as SVG, PNG or
 * JPG. The format is fixed at construction: "svg" and "png" are matched exactly, and any other
 * value saves as .jpg. On yes, an existing target is handed to DialogOverwrite, and a new one is
 * opened and passed to the GameActivity save method for that format. The dialog is dismissed after
 * any click.
 */
package pop.bezier.fountainpen;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import pop.bezier.fountainpen.utils.SafeToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class SaveasDialog extends Dialog implements View.OnClickListener {
    private String format = "";
    public String defaultSaveName = "";
    public Dialog d;
    public GameActivity c;
    public Button yes, no;

    public SaveasDialog(GameActivity a, String defaultSaveName, String format ) {
        super( a );
        this.defaultSaveName = defaultSaveName;
        // The window background is made transparent, so only what the dialogsaveas layout draws is
        // visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.format = format;

        this.c = a;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ){
        super.onCreate( savedInstanceState );
        // Android requires window features to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialogsaveas);
        EditText text = (EditText) findViewById(R.id.filename);
        text.setText(defaultSaveName);
        yes = (Button) findViewById( R.id.btn_yes );
        no = (Button) findViewById( R.id.btn_no );
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
        TextView txtsvg = (TextView) findViewById( R.id.txtsvg );
        // The label after the name field shows the extension, e.g. "png" becomes ".png".
        txtsvg.setText("."+format);
    }

    @Override
    public void onClick( View v ){
        String filename;
        switch( v.getId() ){
            case R.id.btn_yes:
                EditText text = (EditText) findViewById(R.id.filename);
                // The name is used exactly as typed and the extension is appended below; for
                // example "sketch" with format "png" becomes Pictures/sketch.png.
                filename = text.getText().toString();

                String path1 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();

                File file = new File(path1);
                // mkdir creates only the last directory level, and its result is not checked.
                if (!file.exists()) {
                    file.mkdir();
                }

                File file2;
                if(format.equals("svg")) {
                    file2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), filename + ".svg");
                    file2.exists();
                }
                else if (format.equals("png") ) {
                    file2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), filename + ".png");
                    file2.exists();
                }
                else { // jpg
                    file2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), filename + ".jpg");
                    file2.exists();
                }
                // An existing file is only written after DialogOverwrite's yes; a new one is
                // written at once, through the same save calls.
                if (file2.exists()) {
                    new DialogOverwrite(c, file2, format).show();
                } else try {
                    // Opening the stream creates the file; the stream is passed on still open to
                    // the save method chosen by format.
                    FileOutputStream stream = new FileOutputStream(file2);
                    if (format.equals("svg")) c.saveasSVG(stream, file2.getName(), true);
                    else if (format.equals("png")) c.saveasPNG(stream, file2.getName());
                    else c.saveAsJPG(stream, file2.getName());
                } catch (FileNotFoundException e) {
                    // When the file cannot be opened, only a toast is shown; the dialog is still
                    // dismissed at the end.
                    SafeToast.makeText(c, "Could not save " + file2.getName(), Toast.LENGTH_LONG);
                }
                break;
            case R.id.btn_no:
                dismiss();
                break;
            default:
                break;

        }
        // Every path ends here, including after DialogOverwrite has been shown, so this dialog
        // always closes on a click.
        dismiss();
    }
}

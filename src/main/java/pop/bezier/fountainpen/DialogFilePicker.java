/*
 * Starts the file-choosing step for one of six open, save or export actions as soon as it is
 * constructed. The constructor stores its arguments and calls openFile, which branches on id. The
 * SVG-open and image-open cases show DialogOpenSVGSwitch or DialogImportImageSwitch. The save,
 * export and font cases build a storage access intent and launch it from the activity c with a
 * request code, so the chosen document is delivered to that activity's result handling, not to
 * this object. The static copy helper stands apart and copies one file's bytes into another.
 */
package pop.bezier.fountainpen;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DialogFilePicker extends Fragment {

    public Dialog d;
    public Button yes, no;
    public GameActivity c; // your activity
    File mPath;
    TextView txtPath;
    LinearLayout sFilePicker;
    Button sButtonFolder;
    Button bSave;
    ScrollView sFilePickerParent;
    String s;
    float anchoBoton = 0;
    int id=0;
    /**
     * Values accepted for id. openFile compares id against each one, so an id outside 0 to 5 makes
     * the constructor do nothing beyond storing its arguments.
     */
    final public int ID_OPENDIALOG=0;
    final public int ID_SAVEDIALOG_SVG=1;
    final public int ID_OPENDIALOG_PNGJPG=2;
    final public int ID_SAVEDIALOG_PNG=3;
    final public int ID_SAVEDIALOG_JPG=4;
    final public int ID_OPENDIALOG_TTF=5;
    boolean bExamples = false; // no explorar los ejemplos
    String defSaveName = null;
    String defPath = null;
    /**
     * Request codes passed to startActivityForResult. The activity that receives the result can
     * tell the picked document's purpose only by them, so each must stay distinct. openFile passes
     * saveRequestCode, exportPngCode, exportJpgCode and openTTFCode.
     */
    int openRequestCode = 2;
    int saveRequestCode = 3;
    int importImageCode = 4;
    int exportPngCode = 5;
    int exportJpgCode = 6;
    int openTTFCode = 7;

    /**
     * The whole action happens during construction. openFile runs before the constructor returns,
     * so the fields it reads (id, defSaveName, c) must be assigned first, as they are above.
     */
    public DialogFilePicker(GameActivity c, float anchoBoton,
                            int id, String defSaveName, String defPath) {
        this.c = c;
        this.anchoBoton = anchoBoton;
        this.id = id;
        this.defSaveName = defSaveName;
        this.defPath = defPath;
        openFile();
    }

    /**
     * Each intent branch sets the same three display extras and CATEGORY_OPENABLE, which limits
     * the picker to documents that can be opened as a stream. The branches differ only in action,
     * MIME type and request code.
     */
    private void openFile() {
        if(id == ID_OPENDIALOG) {
            new DialogOpenSVGSwitch(c).show();
        } else if(id == ID_SAVEDIALOG_SVG) {
            Intent intentPicker = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intentPicker.putExtra("android.content.extra.SHOW_ADVANCED", true);
            intentPicker.putExtra("android.content.extra.FANCY", true);
            intentPicker.putExtra("android.content.extra.SHOW_FILESIZE", true);
            intentPicker.addCategory(Intent.CATEGORY_OPENABLE);
            intentPicker.setType("image/svg+xml");
            // Only the SVG save suggests a file name; the PNG and JPG exports open the document
            // creator with no suggested title.
            intentPicker.putExtra(Intent.EXTRA_TITLE, defSaveName);
            c.startActivityForResult(intentPicker, saveRequestCode);
        }
        else if(id == ID_OPENDIALOG_PNGJPG) {
            new DialogImportImageSwitch(c).show();
        } else if(id == ID_SAVEDIALOG_PNG) {
            Intent intentPicker = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intentPicker.putExtra("android.content.extra.SHOW_ADVANCED", true);
            intentPicker.putExtra("android.content.extra.FANCY", true);
            intentPicker.putExtra("android.content.extra.SHOW_FILESIZE", true);
            intentPicker.addCategory(Intent.CATEGORY_OPENABLE);
            intentPicker.setType("image/png");
            c.startActivityForResult(intentPicker, exportPngCode);
        } else if(id == ID_SAVEDIALOG_JPG) {
            Intent intentPicker = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intentPicker.putExtra("android.content.extra.SHOW_ADVANCED", true);
            intentPicker.putExtra("android.content.extra.FANCY", true);
            intentPicker.putExtra("android.content.extra.SHOW_FILESIZE", true);
            intentPicker.addCategory(Intent.CATEGORY_OPENABLE);
            intentPicker.setType("image/jpeg");
            c.startActivityForResult(intentPicker, exportJpgCode);
        }
        else if(id == ID_OPENDIALOG_TTF) {
            // Fonts are chosen from existing documents with ACTION_OPEN_DOCUMENT rather than
            // created, and the result comes back under openTTFCode.
            Intent intentPicker =
                    new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intentPicker.putExtra("android.content.extra.SHOW_ADVANCED", true);
            intentPicker.putExtra("android.content.extra.FANCY", true);
            intentPicker.putExtra("android.content.extra.SHOW_FILESIZE", true);
            intentPicker.addCategory(Intent.CATEGORY_OPENABLE);
            intentPicker.putExtra("browser_list_layout", 1);
            intentPicker.setType("font/ttf");
            c.startActivityForResult(intentPicker, openTTFCode);
        }
    }

    /**
     * Builds an intent that picks from the media store's external images collection.
     */
    private Intent getPickImageIntent() {
        Intent chooseImageIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return chooseImageIntent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    /**
     * Copies src into dst in 1024-byte chunks until read reports end of stream. The nested finally
     * blocks close the output before the input, and they close the input even when dst cannot be
     * opened. Any IOException still propagates to the caller, and dst may be left partly written.
     */
    public static void copy(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

}

package pop.bezier.fountainpen;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

/**
 * Asks where the SVG to open comes from: the bundled examples (ExamplesDialog) or the
 * system document picker, whose result reaches GameActivity.onActivityResult under request code
 * 2 (DialogFilePicker.openRequestCode). Either choice closes the dialog.
 */
public class DialogOpenSVGSwitch extends Dialog implements DialogInterface.OnShowListener {

    public Button examplesButton, browseButton;
    public GameActivity c;

    public DialogOpenSVGSwitch(GameActivity c) {
        super(c);
        this.c = c;
        setOnShowListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets only the layout's own shapes show.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // FEATURE_NO_TITLE has to be requested before setContentView; Android throws if content
        // is already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_opensvg_switch);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        examplesButton = (Button) findViewById(R.id.btn_examples);
        browseButton = (Button) findViewById(R.id.btn_browse);
        examplesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ExamplesDialog(c).show();
                dismiss();
            }
        });
        browseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentPicker = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intentPicker.putExtra("android.content.extra.SHOW_ADVANCED", true);
                intentPicker.putExtra("android.content.extra.FANCY", true);
                intentPicker.putExtra("android.content.extra.SHOW_FILESIZE", true);
                intentPicker.addCategory(Intent.CATEGORY_OPENABLE);
                intentPicker.setType("image/svg+xml");
                c.startActivityForResult(intentPicker, 2); // DialogFilePicker.openRequestCode
                dismiss();
            }
        });
    }
}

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
 * Asks where the image to import comes from: the gallery (GameActivity.openGallery) or the
 * system document picker, whose result reaches GameActivity.onActivityResult under request code
 * 4 (DialogFilePicker.importImageCode). Either choice closes the dialog.
 */
public class DialogImportImageSwitch extends Dialog implements DialogInterface.OnShowListener {

    public Button galleryButton, browseButton;
    public GameActivity c;

    public DialogImportImageSwitch(GameActivity c) {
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
        setContentView(R.layout.dialog_importimage_switch);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        galleryButton = (Button) findViewById(R.id.btn_gallery);
        browseButton = (Button) findViewById(R.id.btn_browse);
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c.openGallery();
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
                intentPicker.setType("image/*");
                c.startActivityForResult(intentPicker, 4); // DialogFilePicker.importImageCode
                dismiss();
            }
        });
    }
}

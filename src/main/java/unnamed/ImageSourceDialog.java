package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

public final class ImageSourceDialog extends Dialog implements DialogInterface.OnShowListener {
    public Button galleryButton;
    public Button browseButton;
    public final int layoutVariant;
    public final GameActivity activity;
    // 0: image import dialog, otherwise the SVG open dialog
    public final int mode;

    public ImageSourceDialog(GameActivity gameActivity, int variant) {
        super(gameActivity);
        this.mode = variant;
        // Variant 1 gives layout variant 2; any other value gives 4.
        switch (variant) {
            case 1:
                this.layoutVariant = 2;
                this.activity = gameActivity;
                setOnShowListener(this);
                return;
            default:
                this.layoutVariant = 4;
                this.activity = gameActivity;
                setOnShowListener(this);
                return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Mode 0 shows the image import layout; every other mode shows the SVG open layout.
        switch (this.mode) {
            case 0:
                super.onCreate(savedInstanceState);
                // A transparent window background lets only the layout's own shapes show.
                getWindow().setBackgroundDrawable(new ColorDrawable(0));
                // FEATURE_NO_TITLE has to be requested before setContentView; Android throws if
                // content is already set.
                requestWindowFeature(1);
                setContentView(R.layout.dialog_importimage_switch);
                return;
            default:
                super.onCreate(savedInstanceState);
                getWindow().setBackgroundDrawable(new ColorDrawable(0));
                requestWindowFeature(1);
                setContentView(R.layout.dialog_opensvg_switch);
                return;
        }
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                this.galleryButton = (Button) findViewById(R.id.btn_gallery);
                this.browseButton = (Button) findViewById(R.id.btn_browse);
                // The listener index 0 or 1 tells the two buttons apart inside one listener class.
                this.galleryButton.setOnClickListener(new ImportImageClickListener(this, 0));
                this.browseButton.setOnClickListener(new ImportImageClickListener(this, 1));
                return;
            default:
                // In SVG mode the galleryButton field holds the examples button.
                this.galleryButton = (Button) findViewById(R.id.btn_examples);
                this.browseButton = (Button) findViewById(R.id.btn_browse);
                this.galleryButton.setOnClickListener(new OpenSvgClickListener(this, 0));
                this.browseButton.setOnClickListener(new OpenSvgClickListener(this, 1));
                return;
        }
    }
}

/*
 * Lists the example SVG files bundled under the app's svgs assets folder, one tappable row per
 * file. Tapping a row opens that asset as a stream, hands it and its file name to the hosting
 * GameActivity's openSVG, then closes the dialog. The dialog also closes if the asset cannot be
 * opened.
 */
package pop.bezier.fountainpen;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ExamplesDialog extends Dialog implements
        android.view.View.OnClickListener {

    int index;
    String dataDir;
    /**
     * Must be a GameActivity, since row clicks cast it to call openSVG.
     */
    private Context context;

    public ExamplesDialog(Context context) {
        super(context);
        this.context = context;
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogexamples);
        LinearLayout linlay = (LinearLayout) findViewById(R.id.linlay);
        PackageManager m = context.getPackageManager();
        this.dataDir = context.getPackageName();
        try {
            // dataDir starts as the package name and is replaced by the app's data directory when
            // the package lookup succeeds.
            this.dataDir = m.getPackageInfo(this.dataDir, 0).applicationInfo.dataDir;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("yourtag", "Error Package name not found ", e);
        }
        AssetManager assetManager = context.getAssets();
        String[] files = null;
        try {
            files = assetManager.list("svgs");
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        // index is a field reused as the loop counter; each row's tag records its position in the
        // asset list.
        this.index = 0;
        while (this.index < files.length) {
            TextView tv = new TextView(this.context);
            // Full-width rows sized to their text, with 10-pixel margins and black text on white.
            LinearLayout.LayoutParams lltParams = new LinearLayout.LayoutParams(-1, -2);
            lltParams.setMargins(10, 10, 10, 10);
            tv.setLayoutParams(lltParams);
            tv.setBackgroundColor(-1);
            tv.setTextColor(-16777216);
            tv.setText(files[this.index]);
            tv.setTag(Integer.valueOf(this.index));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The row's own text is the asset name, so the asset path is rebuilt from
                        // it rather than from the tag.
                        InputStream input = ExamplesDialog.this.context.getAssets().open("svgs/" + ((TextView) v).getText().toString());
                        ((GameActivity) ExamplesDialog.this.context).openSVG(input, ((TextView) v).getText().toString());
                        ExamplesDialog.this.dismiss();
                    } catch (FileNotFoundException e) {
                        ExamplesDialog.this.dismiss();
                    } catch (IOException e2) {
                        ExamplesDialog.this.dismiss();
                    }
                }
            });
            linlay.addView(tv);
            this.index++;
        }
    }

    @Override
    public void onClick(View v) {
        // Any click routed here just closes the dialog.
        dismiss();
    }
}

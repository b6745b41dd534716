/*
 * Dialog that lists the file names in the app's "svgs" asset folder as clickable rows. Each row
 * carries its index as a tag and its own ClickHandler built with code 3. A click on the dialog's
 * own listener only dismisses it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

import pop.bubble.bezier.R;

public final class SvgListDialog extends Dialog implements View.OnClickListener {
  public final Context context;
  /**
   * Used as the loop counter in onCreate, so it ends equal to the number of listed assets.
   */
  public int currentIndex;

  public SvgListDialog(Context context) {
    super(context);
    this.context = context;
    // A transparent window background lets the dialog layout's own background show.
    getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
  }

  @Override
  public void onClick(View view) {
    dismiss();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialogexamples);
    LinearLayout linearLayout = findViewById(R.id.linlay);

    // The data directory is looked up but not used.
    Context sourceContext = context;
    PackageManager manager = sourceContext.getPackageManager();
    String packageName = sourceContext.getPackageName();
    ApplicationInfo applicationInfo;
    try {
      PackageInfo packageInfo = manager.getPackageInfo(packageName, 0);
      applicationInfo = packageInfo.applicationInfo;
      String dataDir = applicationInfo.dataDir;
    } catch (PackageManager.NameNotFoundException e) {
      String TAG = "yourtag";
      Log.w(TAG, "Error Package name not found ", e);
    }

    // One entry per file in the "svgs" asset folder.
    AssetManager manager1 = sourceContext.getAssets();
    String[] strings = null;
    try {
      strings = manager1.list("svgs");
    } catch (IOException e) {
      e.printStackTrace();
    }
    for(currentIndex = 0; currentIndex < strings.length; ++currentIndex) {
      TextView textView = new TextView(sourceContext);
      // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so each row spans the list and
      // fits its text.
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
      layoutParams.setMargins(10, 10, 10, 10);
      textView.setLayoutParams(layoutParams);
      textView.setBackgroundColor(Color.WHITE);
      textView.setTextColor(Color.BLACK);
      textView.setText(strings[currentIndex]);
      // The tag holds the row's position in the asset list.
      textView.setTag(currentIndex);
      textView.setOnClickListener(new ClickHandler(this, 3));
      linearLayout.addView(textView);
    }
  }
}

/*
 * Dialog click handler that settles a pending JavaScript dialog result from a WebView. Action 0
 * cancels it and any other action confirms it, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsResultClickListener implements DialogInterface.OnClickListener {

  public final int action;
  public final JsResult jsResult;

  public JsResultClickListener(JsResult jsResult, int action) {
    this.action = action;
    this.jsResult = jsResult;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    switch (action) {
      case 0: {
        jsResult.cancel();
        break;
      }
      default: {
        jsResult.confirm();
        break;
      }
    }
  }
}

/*
 * Contract for a screen that listens to its own clicks and touches and exposes its view tree,
 * keyed view maps and JSON config and state for lookup by key.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import java.util.Map;

import org.json.JSONObject;

public interface ScreenController extends View.OnClickListener, View.OnTouchListener {
    // Common UI refs
    String getTitle();
    View getRoot();
    Map getViews();
    Map getTexts();
    Map getButtons();
    FrameLayout getContainer();
    ObjectWrapper2 getPanel();
    JSONObject getConfig();
    Adapter getAdapter();
    JSONObject getState();
    // Helpers
    void setLabel(View view, String label);
    View findView(String key);
}

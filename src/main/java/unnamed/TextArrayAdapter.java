/*
 * An ArrayAdapter that starts with an empty list and binds each item's text into the
 * android.R.id.text1 view of the given layout. Each item's id is its list position, and the
 * adapter reports those ids as stable.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public final class TextArrayAdapter extends ArrayAdapter<Object> {

  public TextArrayAdapter(ContextThemeWrapper context, int layoutResId) {
    super(context, layoutResId, android.R.id.text1, (List<Object>) new ArrayList<Object>());
  }

  @Override
  public boolean hasStableIds() {
    return true;
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
}

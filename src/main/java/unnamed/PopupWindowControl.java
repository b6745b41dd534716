/*
 * Contract for a popup list control. Its title, background and offsets can be read and set, a
 * ListAdapter supplies its items, and callers can select items, check whether it is showing, or
 * dismiss it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface PopupWindowControl {
    void setTitle(CharSequence p0);
    void setBackground(Drawable p0);
    void dismiss();
    int getHorizontalOffset();
    void setHorizontalOffset(int p0);
    Drawable getBackground();
    boolean isShowing();
    int getVerticalOffset();
    void setVerticalOffset(int p0);
    CharSequence getTitle();
    void setAdapter(ListAdapter p0);
    void setSelectionRange(int p0, int p1);
    void setSelection(int p0);
}

/*
 * Accessor for one accessibility property of a View, chosen by kind: 0 is screen-reader focusable,
 * 1 is pane title, 2 is heading. Reads and writes go through ViewAccessibilityCompat, and the base
 * class receives the matching tag id, value class and two numeric settings.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import pop.bubble.bezier.R;

public final class ViewPropertyAccessor extends ViewTagCompat {
    public final int kind;

    /**
     * Kind 1 uses the pane-title id with CharSequence values and 8; kind 2 the heading id with
     * Boolean; any other kind the screen-reader-focusable id with Boolean and 0. All pass 28.
     */
    public ViewPropertyAccessor(int i) {
        super(
                i==1 ? R.id.tag_accessibility_pane_title : i==2 ? R.id.tag_accessibility_heading :R.id.tag_screen_reader_focusable,
                i==1 ? CharSequence.class : Boolean.class,
                i==1 ? 8 : 0, 28);
        this.kind = i;
    }



    /**
     * Returns true when the two values differ. Booleans treat null as false, so null and FALSE
     * match; kind 1 compares text with TextUtils.equals, which accepts nulls.
     */
    @Override
    public final boolean isTagEqual(Object a, Object b) {
        switch (kind){
            case 0:
            default:
                Boolean bool1 = (Boolean)a;
                Boolean bool2 = (Boolean)b;
                boolean z1 = ((bool1 != null) && (bool1.booleanValue())) ? true : false;
                boolean z2 = ((bool2 != null) && (bool2.booleanValue())) ? true : false;
                return z1 != z2;
            case 1:
                return !TextUtils.equals((CharSequence)a, (CharSequence)b);
            case 2:
                boolean z3 = ((a != null) && ((boolean)a)) ? true : false;
                boolean z4 = ((b != null) && ((boolean)b)) ? true : false;
                return z3 != z4;

        }
    }

    @Override
    public final Object getTagNative(View view) {
        switch (this.kind){
            case 0:
                return ViewAccessibilityCompat.getScreenReaderFocusable(view);
            case 1:
                return ViewAccessibilityCompat.getPaneTitle(view);
            default:
                return ViewAccessibilityCompat.getAccessibilityHeading(view);
        }
    }

    @Override
    public final void setTagNative(View view, Object o) {
        switch (this.kind){
            case 0:
                ViewAccessibilityCompat.setScreenReaderFocusable(view, (Boolean) o);
                return;
            case 1:
                ViewAccessibilityCompat.setPaneTitle(view, (CharSequence) o);
                return;
            default:
                ViewAccessibilityCompat.setAccessibilityHeading(view, (Boolean) o);
                return;
        }
    }
}

/*
 * Handles item selection for three kinds of target, chosen by type: type 0 reveals the list
 * selection of a popup's list view, type 1 passes the position to a SearchView, and any other type
 * loads the chosen font into a dialog's text input. target is cast to the class its type needs, so
 * a mismatched pair fails with ClassCastException on the first selection.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import java.io.File;

public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int type;
    public final Object target;

    public ItemSelectedListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    private final void clearFirstSelection(AdapterView<?> adapterView) {
    }

    private final void clearSecondSelection(AdapterView<?> adapterView) {
    }

    private final void clearThirdSelection(AdapterView<?> adapterView) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        switch (this.type) {
            case 0:
                // -1 is AdapterView.INVALID_POSITION, so nothing is unhidden when no valid item is
                // selected.
                if (i != -1) {
                    BasePopupWindow basePopupWindow = (BasePopupWindow) this.target;
                    ListViewBase listViewBase = basePopupWindow.listView;
                    if (listViewBase != null) {
                        listViewBase.setListSelectionHidden(false);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ((SearchView) this.target).import_(i);
                return;
            default:
                FontSizeDialog fontSizeDialog = (FontSizeDialog) this.target;
                String absolutePath = fontSizeDialog.activity.getFilesDir().getAbsolutePath();
                String fontsDir = absolutePath + "/fonts/";
                // Clearing typeface first means that if either create call throws, typeface is
                // left null rather than the previous font; i must also be a valid index into
                // fontNames.
                fontSizeDialog.typeface = null;
                // The first 17 fonts ship as assets, the rest live in the app's files directory
                if (i < 17) {
                    fontSizeDialog.typeface = Typeface.createFromAsset(fontSizeDialog.activity.getAssets(), "font/" + ((String) fontSizeDialog.fontNames.get(i)) + ".ttf");
                } else {
                    fontSizeDialog.typeface = Typeface.createFromFile(new File(Strings.buildPath(new StringBuilder(fontsDir), (String) fontSizeDialog.fontNames.get(i), ".ttf")));
                }
                fontSizeDialog.textInput.setTypeface(fontSizeDialog.typeface);
                return;
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
        // Clearing the selection has no effect for any type.
        int i = this.type;
    }
}

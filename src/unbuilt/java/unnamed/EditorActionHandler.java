/*
 * Editor-action listener whose callbackType picks the action. Types 0 to 3 apply the changes of a
 * PropertiesDialog callback, and any other type runs the SearchView's public_ method.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

public final class EditorActionHandler implements
        TextView.OnEditorActionListener {
    public final int callbackType;
    public final KeyEvent.Callback callback;

    public EditorActionHandler(KeyEvent.Callback callback, int callbackType) {
        this.callbackType = callbackType;
        this.callback = callback;
    }

    /**
     * Returns true for every action id and key event, so the action is always reported as handled.
     */
    @Override
    public final boolean onEditorAction(final TextView textView, final int n, final KeyEvent keyEvent) {
        switch (this.callbackType) {
            case 3:
            case 2:
            case 1:
            case 0: {
                PropertiesDialog.applyChanges((PropertiesDialog) callback);
                return true;
            }
            default: {
                ((SearchView) this.callback).public_();
                return true;
            }
        }
    }
}

/*
 * Forwards a view's focus change to one of two targets chosen by the type code given at
 * construction. Type 0 treats the target as a SearchView and calls its query-text focus listener
 * if one is set; any other type treats the target as a FontSizeDialog and posts a task to its text
 * input.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

public final class FocusChangeForwarder implements View.OnFocusChangeListener {
    public final int type;
    public final KeyEvent.Callback target;

    public FocusChangeForwarder(KeyEvent.Callback callback, int i) {
        this.type = i;
        this.target = callback;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (this.type) {
            case 0:
                SearchView searchView = (SearchView) this.target;
                View.OnFocusChangeListener onFocusChangeListener = searchView.mOnQueryTextFocusChangeListener;
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChange(searchView, z);
                    return;
                }
                return;
            default:
                FontSizeDialog fontSizeDialog = (FontSizeDialog) this.target;
                // Posting defers the work to the input view's message queue instead of running it
                // inside the focus callback.
                fontSizeDialog.textInput.post(new TaskRunner(this, 18));
                return;
        }
    }
}

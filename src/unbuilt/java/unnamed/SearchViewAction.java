/*
 * Runnable that performs one of two SearchView actions chosen by an int. Action 0 calls static_ on
 * the view. Any other value clears the cursor on the view's field m.
 */
package unnamed;

import androidx.appcompat.widget.SearchView;

public final class SearchViewAction implements Runnable
{
    public final int action;
    public final SearchView searchView;

    public SearchViewAction(final SearchView searchView, final int action) {
        this.action = action;
        this.searchView = searchView;
    }

    @Override
    public final void run() {
        switch (this.action) {
            default: {
                final CursorHolder mSuggestionsAdapter = this.searchView.m;
                // When m is null or holds some other CursorHolder, the instanceof check skips the
                // call.
                if (mSuggestionsAdapter instanceof SuggestionsAdapter) {
                    mSuggestionsAdapter.changeCursor(null);
                }
                break;
            }
            case 0:
                this.searchView.static_();
                break;
        }
    }
}

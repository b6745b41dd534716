/*
 * Android Filter that feeds typed text to a SuggestionsAdapter. performFiltering runs the
 * adapter's query on the Filter worker thread, but only while the adapter's view and its window
 * are visible. publishResults then swaps in a newly returned cursor. The client is cast to
 * SuggestionsAdapter and to CursorHolder, so it must be both.
 */
package unnamed;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

public final class SuggestionFilter extends Filter {
    public final CursorFilterClient client;

    public SuggestionFilter(CursorFilterClient cursorFilterClient) {
        this.client = cursorFilterClient;
    }

    @Override // android.widget.Filter
    public final CharSequence convertResultToString(Object result) {
        // Turns a selected result cursor into text by delegating to the adapter.
        return ((SuggestionsAdapter) this.client).convertToString((Cursor) result);
    }

    @Override // android.widget.Filter
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        Cursor cursor;
        String query;
        SuggestionsAdapter suggestionsAdapter = (SuggestionsAdapter) this.client;
        // A null constraint is queried as an empty string.
        if (charSequence == null) {
            query = "";
        } else {
            suggestionsAdapter.getClass();
            query = charSequence.toString();
        }
        View searchView = suggestionsAdapter.view;
        // Only query while the search view is actually shown
        if (searchView.getVisibility() == 0 && searchView.getWindowVisibility() == 0) {
            try {
                cursor = suggestionsAdapter.runQuery(suggestionsAdapter.queryBase, query);
                if (cursor != null) {
                    // The count is discarded here. The call sits inside the try, so a
                    // RuntimeException it throws is logged like a query failure.
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                // A failing query is logged and treated as having no results, not thrown to the
                // filter thread.
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        } else {
            cursor = null;
        }
        FilterResults filterResults = new FilterResults();
        // A null cursor, whether the view was hidden or the query failed, gives count 0 and null
        // values.
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override // android.widget.Filter
    public final void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        CursorFilterClient cursorFilterClient = this.client;
        Cursor currentCursor = ((CursorHolder) cursorFilterClient).cursor;
        Object values = filterResults.values;
        // Null values leave the current cursor in place, and the same cursor is not set again.
        if (values != null && values != currentCursor) {
            ((SuggestionsAdapter) cursorFilterClient).changeCursor((Cursor) values);
        }
    }
}

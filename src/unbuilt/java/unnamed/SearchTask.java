/*
 * Supplies three search hooks built from one context, request and query. performSearch opens a
 * search through the shared searchClient. fallbackSearch builds one through the manager's
 * dependencies. prepareSearch reports a "search" fallback and returns an empty result.
 */
package unnamed;

import android.content.Context;

public final class SearchTask extends BaseTask {
    public final Context context;
    public final AdLoaderWrapper manager;
    public final SearchRequest request;
    public final String query;

    public SearchTask(AdLoaderWrapper adLoaderWrapper, Context context, SearchRequest searchRequest, String str) {
        this.manager = adLoaderWrapper;
        this.context = context;
        this.request = searchRequest;
        this.query = str;
    }

    @Override
    public final Object performSearch() {
        // The context is wrapped in ObjectWrapperUtil before being passed to openSearch.
        ObjectWrapperUtil wrap = new ObjectWrapperUtil(this.context);
        SearchRequest searchRequest = this.request;
        return BaseTask.searchClient.openSearch(wrap, searchRequest, this.query, 234310000);
    }

    @Override
    public final Object fallbackSearch() {
        // The dependencies must be a SearchProvider, or the cast throws ClassCastException.
        return ((SearchProvider) this.manager.dependencies).createSearch(this.context, this.request, this.query, null, 3);
    }

    @Override
    public final Object prepareSearch() {
        AdLoaderWrapper.reportNoAdsFallback(this.context, "search");
        return new EmptyResult();
    }
}

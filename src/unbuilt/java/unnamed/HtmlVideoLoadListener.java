/*
 * Reacts to a web view load result for an HTML video and settles the pending CancelableFuture. In
 * mode 0 every result counts as success; in any other mode a failed load fails the future with an
 * AdErrorInfo. On success, the video's ad config is recorded on the host's history item when both
 * exist.
 */
package unnamed;

public final class HtmlVideoLoadListener implements WebViewClientListener {
    public final WebViewHost listenerHolder;
    public final CancelableFuture loadCallbackHolder;
    public final int mode;
    public final HtmlVideoHolder htmlVideoHolder;

    public HtmlVideoLoadListener(HtmlVideoHolder htmlVideoHolder, WebViewHost listenerHolder, CancelableFuture loadCallbackHolder, int mode) {
        this.mode = mode;
        this.htmlVideoHolder = htmlVideoHolder;
        this.listenerHolder = listenerHolder;
        this.loadCallbackHolder = loadCallbackHolder;
    }

    @Override
    public final void onLoadResult(String desc, int errorCode, String failUrl, boolean success) {
        switch (this.mode) {
            case 0:
                // Mode 0 ignores the success flag and all the error details.
                if (this.htmlVideoHolder.info.adConfig != null && this.listenerHolder.getHistoryItem() != null) {
                    this.listenerHolder.getHistoryItem().record(this.htmlVideoHolder.info.adConfig);
                }
                this.loadCallbackHolder.completeWrapped();
                break;
            default:
                if (!success) {
                    this.htmlVideoHolder.getClass();
                    // The message embeds all three details: code -2 with description x and URL u
                    // gives "Error code: -2, Description: x, Failing URL: u". The error carries
                    // code 1, and the return skips recording and completion.
                    this.loadCallbackHolder.fail(new AdErrorInfo("Html video Web View failed to load. Error code: " + errorCode + ", Description: " + desc + ", Failing URL: " + failUrl, 1));
                    return;
                }
                if (this.htmlVideoHolder.info.adConfig != null && this.listenerHolder.getHistoryItem() != null) {
                    this.listenerHolder.getHistoryItem().record(this.htmlVideoHolder.info.adConfig);
                }
                this.loadCallbackHolder.completeWrapped();
                break;
        }
    }
}

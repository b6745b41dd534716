/*
 * Runnable that loads a string into the owner's WebView: kind 0 treats the string as a URL, and
 * every other kind treats it as an HTML document encoded in UTF-8.
 */
package unnamed;

public final class WebViewLoadTask implements Runnable {
    public final int kind;
    public final ActivityMonitor owner;
    public final String payload;

    public WebViewLoadTask(ActivityMonitor activityMonitor, String payload, int kind) {
        this.kind = kind;
        this.owner = activityMonitor;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (kind) {
            case 0:
                this.owner.host.webView.loadUrl(this.payload);
                return;
            default:
                this.owner.host.webView.loadData(this.payload, "text/html", "UTF-8");
                return;
        }
    }
}

/*
 * Supplies the web view of the WebViewHost held in the handler's source field, or null when that
 * field is null.
 */
package unnamed;

public final class HolderValueSupplier implements Provider4 {
  public final MultiHandler holder;

  public HolderValueSupplier(MultiHandler holder) {
    this.holder = holder;
  }

  @Override
  public final Object get() {
    WebViewHost webView = (WebViewHost) this.holder.source;
    return webView == null ? null : webView.getWebView();
  }
}

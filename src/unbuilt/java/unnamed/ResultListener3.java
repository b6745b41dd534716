/*
 * Single-method callback that receives a WebViewDialogController through onResult.
 */
package unnamed;

public interface ResultListener3 {
    void onResult(WebViewDialogController dialogController);
}

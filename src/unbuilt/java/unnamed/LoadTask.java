/*
 * Deferred web-view action run on some thread: mode 0 evaluates content as script, and any other
 * mode loads content into the web view as UTF-8 HTML.
 */
package unnamed;

public final class LoadTask implements Runnable {
    public final int mode;
    public final TaskHost owner;
    public final String content;

    public LoadTask(TaskHost host, String s, int m) {
        mode = m;
        owner = host;
        content = s;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                owner.target.evaluateScript(content);
                break;
            default:
                owner.target.webView.loadData(content, "text/html", "UTF-8");
                break;
        }
    }
}

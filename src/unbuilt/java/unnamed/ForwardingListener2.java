/*
 * Wraps an optional delegate PageListener and passes start, reset, changed and loaded events to it
 * when it is present. After a page change it also calls resumeTimers on owner, and after a load it
 * calls reloadIgnoringCache; error and end events are ignored.
 */
package unnamed;

public final class ForwardingListener2 implements PageListener {
    public final WebViewHost owner;
    public final PageListener delegate;

    public ForwardingListener2(WebViewHostImpl owner, PageListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void onPageChanged(int articleType) {
        PageListener delegate = this.delegate;
        if(delegate != null) {
            delegate.onPageChanged(articleType);
        }
        // The owner is called even when there is no delegate.
        this.owner.resumeTimers();
    }

    @Override
    public final void onPageLoaded() {
        PageListener delegate = this.delegate;
        if(delegate != null) {
            delegate.onPageLoaded();
        }
        // Runs after the delegate, for every load event.
        this.owner.reloadIgnoringCache();
    }

    @Override
    public final void onPageError() {
    }

    @Override
    public final void onPageStart() {
        PageListener delegate = this.delegate;
        if(delegate != null) {
            delegate.onPageStart();
        }
    }

    @Override
    public final void onPageEnd() {
    }

    @Override
    public final void onPageReset() {
        PageListener delegate = this.delegate;
        if(delegate != null) {
            delegate.onPageReset();
        }
    }
}

/*
 * Adapts the stub's callbacks into calls on a listener. Item-received and the started, loaded,
 * opened, closed, failed, completed and exited events are forwarded, each with a new wrapper
 * around the target. The other callbacks have empty bodies.
 */
package unnamed;

/**
 * Forwards callbacks to a {@link ForwardingListener}, passing the wrapped {@link EventSource}
 * along with each event. Callbacks without a listener counterpart are ignored.
 */
public final class ClassEventForwarder extends EventCallbackStub {
    public final EventSource target;

    /**
     * May be null. Every forwarding method checks it first, so a forwarder without a listener
     * drops all events.
     */
    public final ForwardingListener delegate;

    public ClassEventForwarder(EventSource target, ForwardingListener delegate) {
        this.target = target;
        this.delegate = delegate;
    }

    /**
     * Registry messages, response info and named events are dropped here.
     */
    @Override
    public final void onRegistryMessage(RemoteRegistry remoteRegistry, String message) {
    }

    @Override
    public final void onResponseInfo(AdResponseInfoParcelable adResponseInfoParcelable) {
    }

    @Override
    public final void onNamedEvent(String name, String value) {
    }

    @Override
    public final void onItemParcel(ItemInfoParcel item) {
    }

    @Override
    public final void onResponseInfoUpdated(AdResponseInfoParcelable adResponseInfoParcelable) {
    }

    @Override
    public final void onMessage(String message) {
    }

    @Override
    public final void onShown() {
    }

    @Override
    public final void onImpression() {
    }

    /**
     * Repacks the item's two values into a parcelable ItemInfoParcel before handing it on.
     */
    @Override
    public final void onItemReceived(ItemInfo item) {
        if (this.delegate != null) {
            this.delegate.onItemReceived(new ObjectWrapperUtil(this.target), new ItemInfoParcel(item.firstValue(), item.secondValue()));
        }
    }

    @Override
    public final void onStarted() {
        if (this.delegate != null) {
            // A new wrapper is built for each event rather than kept in a field, so the listener
            // gets a distinct wrapper object every time, all around the same target.
            this.delegate.onStarted(new ObjectWrapperUtil(this.target));
        }
    }

    @Override
    public final void onLoaded() {
        if (this.delegate != null) {
            this.delegate.onLoaded(new ObjectWrapperUtil(this.target));
        }
    }

    @Override
    public final void onOpened() {
        if (this.delegate != null) {
            this.delegate.onOpened(new ObjectWrapperUtil(this.target));
        }
    }

    @Override
    public final void onClosed() {
        if (this.delegate != null) {
            this.delegate.onClosed(new ObjectWrapperUtil(this.target));
        }
    }

    /**
     * The error code is passed to the listener unchanged.
     */
    @Override
    public final void onFailed(int errorCode) {
        if (this.delegate != null) {
            this.delegate.onFailed(new ObjectWrapperUtil(this.target), errorCode);
        }
    }

    @Override
    public final void onCompleted() {
        if (this.delegate != null) {
            this.delegate.onCompleted(new ObjectWrapperUtil(this.target));
        }
    }

    /**
     * Unlike onFailed, this code-only callback is not forwarded.
     */
    @Override
    public final void onErrorCode(int code) {
    }

    @Override
    public final void onExited() {
        if (this.delegate != null) {
            this.delegate.onExited(new ObjectWrapperUtil(this.target));
        }
    }

    @Override
    public final void onPaused() {
    }

    @Override
    public final void onResumed() {
    }

    @Override
    public final void onClicked() {
    }

    @Override
    public final void onMessageWithCode(String message, int code) {
    }
}

/*
 * Forwards a system back invocation to the wrapped object chosen by mType: 0 calls
 * BackCallback.handleBack, any other value runs it as a Runnable.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

public final class BackCallbackAdapter implements OnBackInvokedCallback {
    public final int mType;
    public final Object mWrapper;

    /**
     * obj must match i's branch, or the cast in onBackInvoked fails.
     */
    public BackCallbackAdapter(Object obj, int i) {
        this.mType = i;
        this.mWrapper = obj;
    }

    @Override // android.window.OnBackInvokedCallback
    public final void onBackInvoked() {
        switch (this.mType) {
            case 0:
                ((BackCallback) this.mWrapper).handleBack();
                return;
            default:
                ((Runnable) this.mWrapper).run();
                return;
        }
    }
}

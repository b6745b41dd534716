/*
 * Forwards each onStop callback to the delegate held by the SettingsHolder passed in at
 * construction.
 */
package unnamed;

public final class SynchronizedDelegate implements AnimationCallback {
    public final SettingsHolder holder;

    public SynchronizedDelegate(SettingsHolder token) {
        this.holder = token;
    }

    @Override
    public final void onStop() {
        this.holder.delegate.onStop();
    }
}

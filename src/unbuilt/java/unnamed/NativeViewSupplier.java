/*
 * Provider that returns the View held in its ConfigHolder5, passing it through
 * AppUtils.prepareView on every get call.
 */
package unnamed;

import android.view.View;

public final class NativeViewSupplier implements Provider4 {
    public final ConfigHolder5 holder;

    public NativeViewSupplier(ConfigHolder5 configHolder5) {
        this.holder = configHolder5;
    }

    @Override
    public final Object get() {
        View view = (View) this.holder.value;
        AppUtils.prepareView(view);
        return view;
    }
}

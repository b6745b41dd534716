/*
 * Context wrapper holding a Toast; its getApplicationContext returns a new
 * ApplicationContextWrapper on each call, pairing this wrapper with the base context's application
 * context.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

public final class ViewContextWrapper extends ContextWrapper {
    public final Toast toast;
    public yw host;

    public ViewContextWrapper(Context base, Toast toast) {
        super(base);
        this.toast = toast;
    }

    @Override
    public final Context getApplicationContext() {
        return new ApplicationContextWrapper(this, super.getBaseContext().getApplicationContext());
    }
}

/*
 * Dialog fragment with a final, empty onCancel that subclasses cannot override.
 */
package unnamed;

import android.content.DialogInterface;

public class CancelListenerDialog extends DismissableDialogFragment {

    // Cancellation is deliberately ignored.
    @Override
    public final void onCancel(DialogInterface dialog) {
    }
}

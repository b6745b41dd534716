/*
 * Dialog dismiss listener holding a DismissableDialogFragment reference; its onDismiss callback
 * ignores both the dialog it receives and the fragment.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Dialog 消失监听器
 *
 */
public final class OwnerDismissListener implements DialogInterface.OnDismissListener {
    public final DismissableDialogFragment owner;

    public OwnerDismissListener(DismissableDialogFragment dismissableDialogFragment) {
        this.owner = dismissableDialogFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // nothing to do on dismiss
    }
}

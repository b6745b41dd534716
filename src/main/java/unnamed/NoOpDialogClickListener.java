/*
 * A dialog click listener that ignores every click, shared through the single INSTANCE.
 */
package unnamed;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}

/*
 * Runnable that shows an alert dialog with the given message and a title of Error or Info. The
 * dialog has either a lone Dismiss button or both Learn More and Dismiss buttons.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

public final class MessageDialogTask implements Runnable {

    public final Context context;
    public final String message;
    public final boolean isError;
    public final boolean neutralOnly;

    public MessageDialogTask(Context context, String str, boolean isError, boolean z) {
        this.context = context;
        this.message = str;
        this.isError = isError;
        this.neutralOnly = z;
    }

    @Override
    public final void run() {
        PolicyChecker cs = DependencyRegistry.INSTANCE.cookieStore;
        // The builder comes from PolicyChecker.createBuilder for this context, not from a directly
        // built AlertDialog.Builder.
        AlertDialog.Builder builder = PolicyChecker.createBuilder(this.context);
        builder.setMessage(this.message);
        if (this.isError) {
            builder.setTitle("Error");
        } else {
            builder.setTitle("Info");
        }
        if (this.neutralOnly) {
            // A null listener is enough because AlertDialog closes itself after a button is
            // clicked.
            builder.setNeutralButton("Dismiss", null);
        } else {
            // The Learn More handler receives this task and the value 2.
            builder.setPositiveButton("Learn More", new LearnMoreClickListener(this, 2));
            builder.setNegativeButton("Dismiss", null);
        }
        // Showing a dialog must happen on the main thread, with a context that can host a window,
        // so run has to execute there.
        builder.create().show();
    }
}

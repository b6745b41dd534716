/*
 * Handles a dialog click in one of two ways, chosen by mode: mode 0 shares a string through a
 * system chooser, and any other mode confirms a JavaScript prompt with the text typed into an
 * EditText. The types of target and content depend on mode, and which button was pressed is not
 * consulted.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.JsPromptResult;
import android.widget.EditText;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object content;

    public DialogClickHandler(Object target, int mode, Object content) {
        this.mode = mode;
        this.target = target;
        this.content = content;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                ShareDialogHost host = (ShareDialogHost) this.target;
                // Throws NullPointerException here when the host is null, before any intent is
                // built.
                host.getClass();
                PolicyChecker checker = DependencyRegistry.INSTANCE.cookieStore;
                String text = (String) this.content;
                // Builds a plain-text SEND intent carrying content as EXTRA_TEXT and wraps it in a
                // chooser titled "Share via".
                Intent chooser = Intent.createChooser((new Intent("android.intent.action.SEND")).setType("text/plain").putExtra("android.intent.extra.TEXT", text), "Share via");
                PolicyChecker.launch(host.context, chooser);
                break;
            }
            default: {
                String text = ((EditText) this.content).getText().toString();
                ((JsPromptResult) this.target).confirm(text);
            }
        }

    }
}

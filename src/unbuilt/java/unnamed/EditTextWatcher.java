/*
 * TextWatcher that passes newly typed text in an EditText to the shared StreamContext instance.
 * Only onTextChanged does work: depending on the instance's load state, it either processes the
 * changed range at once or registers a callback that holds the EditText. restoreSelection
 * reprocesses the whole text for state 1 and puts the selection back afterwards.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EditTextWatcher implements TextWatcher {
    /**
     * Created lazily on first use and reused for every later registration.
     */
    public EditTextInitCallback spanWatcher;
    public final EditText editText;
    /**
     * Always false here, so a StreamContext instance must already exist for changes to be handled.
     */
    public final boolean forceEnabled;
    public boolean enabled;

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public EditTextWatcher(EditText editText) {
        this.forceEnabled = false;
        this.editText = editText;
        this.enabled = true;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        EditText editText = this.editText;
        // Skips layout-editor previews, disabled watchers, a missing instance, changes that
        // removed more characters than they added, and text that can't carry spans.
        if (editText.isInEditMode() || !this.enabled || (!this.forceEnabled && StreamContext.instance == null) || i2 > i3 || !(charSequence instanceof Spannable)) {
            return;
        }
        int loadState = StreamContext.getInstance().getLoadState();
        // States 0 and 3 fall through to registering the callback; state 1 processes at once; any
        // other state drops the change.
        if (loadState != 0) {
            if (loadState == 1) {
                // Covers only the inserted characters: typing 2 characters at position 5 processes
                // 5 to 7.
                StreamContext.getInstance().process((Spannable) charSequence, i, i3 + i);
                return;
            } else if (loadState != 3) {
                return;
            }
        }
        StreamContext streamContext = StreamContext.getInstance();
        if (this.spanWatcher == null) {
            this.spanWatcher = new EditTextInitCallback(editText);
        }
        streamContext.registerCallback(this.spanWatcher);
    }

    // Reprocesses the whole text and puts the previous selection back.
    public static void restoreSelection(EditText editText, int i) {
        // Only state 1 with an EditText attached to a window does anything.
        if (i != 1 || editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        Editable editableText = editText.getEditableText();
        int selectionStart = Selection.getSelectionStart(editableText);
        int selectionEnd = Selection.getSelectionEnd(editableText);
        StreamContext streamContext = StreamContext.getInstance();
        int length = editableText == null ? 0 : editableText.length();
        streamContext.process(editableText, 0, length);
        // If only one end of the saved selection was valid, the cursor is placed there.
        if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(editableText, selectionStart, selectionEnd);
        } else if (selectionStart >= 0) {
            Selection.setSelection(editableText, selectionStart);
        } else if (selectionEnd >= 0) {
            Selection.setSelection(editableText, selectionEnd);
        }
    }
}

/*
 * Holds a text view and a filter through weak references, and on execute reruns the StreamContext
 * transform over the view's whole text. Nothing happens if either referent has been collected, if
 * the filter is no longer among the view's filters, or if the view is detached. When the transform
 * returns a different object, the new text is set on the view and its selection is restored.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FilterReapplier extends AbstractCallback {
    /**
     * Held weakly, so a pending callback does not keep the view or filter reachable; execute
     * checks both for null before doing anything.
     */
    public final WeakReference viewRef;
    public final WeakReference filterRef;

    public FilterReapplier(TextView textView, FilterImpl filterImpl) {
        this.viewRef = new WeakReference(textView);
        this.filterRef = new WeakReference(filterImpl);
    }

    // Re-processes the view's text if the filter is still installed on it, keeping the selection.
    @Override
    public final void execute() {
        TextView textView = (TextView) this.viewRef.get();
        InputFilter inputFilter = (InputFilter) this.filterRef.get();
        if (!(inputFilter == null || textView == null)) {
            InputFilter[] filters = textView.getFilters();
            if (filters != null) {
                for (InputFilter current : filters) {
                    // Matching is by identity, so only this exact filter instance counts; the loop
                    // returns after the first match whether or not the view is attached.
                    if (current == inputFilter) {
                        if (textView.isAttachedToWindow()) {
                            CharSequence text = textView.getText();
                            StreamContext instance = StreamContext.getInstance();
                            // The transform covers 0 to the text length; null text gives the range
                            // 0 to 0.
                            CharSequence transformed = instance.transform(text, 0, text == null ? 0 : text.length());
                            // Getting the same object back means nothing changed, so setText is
                            // skipped.
                            if (text == transformed) {
                                return;
                            }
                            // The selection is read from the transformed text before setText; each
                            // getter returns -1 when no selection span exists.
                            int selectionStart = Selection.getSelectionStart(transformed);
                            int selectionEnd = Selection.getSelectionEnd(transformed);
                            textView.setText(transformed);
                            if (transformed instanceof Spannable) {
                                Spannable spannable = (Spannable) transformed;
                                // Both ends are restored when both are known, otherwise a cursor
                                // is placed at whichever end is non-negative; for example, start 3
                                // and end -1 put the cursor at 3.
                                if (selectionStart >= 0 && selectionEnd >= 0) {
                                    Selection.setSelection(spannable, selectionStart, selectionEnd);
                                } else if (selectionStart >= 0) {
                                    Selection.setSelection(spannable, selectionStart);
                                } else if (selectionEnd >= 0) {
                                    Selection.setSelection(spannable, selectionEnd);
                                }
                            }
                        }
                        return;
                    }
                }
            }
        }
    }
}

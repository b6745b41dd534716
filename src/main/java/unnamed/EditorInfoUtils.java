/*
 * Passes the whole text to the editor as its initial surrounding text, placed at offset 0.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoUtils {

    public static void setSurroundingText(EditorInfo editorInfo, CharSequence sourceText) {
        editorInfo.setInitialSurroundingSubText(sourceText, 0);
    }
}

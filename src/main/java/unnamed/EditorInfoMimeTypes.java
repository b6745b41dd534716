/*
 * Sets the content MIME types an input editor accepts on an EditorInfo, replacing any earlier
 * array.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoMimeTypes {
	public static void setContentMimeTypes(EditorInfo editorInfo, String[] contentMimeTypes) {
		editorInfo.contentMimeTypes = contentMimeTypes;
	}
}

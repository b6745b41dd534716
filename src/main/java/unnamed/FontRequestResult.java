/*
 * Result of a font request: either a loaded typeface with code 0, or a code with a null typeface.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontRequestResult {
    public final Typeface typeface;
    public final int resultCode;

    public FontRequestResult(Typeface typeface) {
        this.typeface = typeface;
        this.resultCode = 0;
    }

    public FontRequestResult(int resultCode) {
        this.typeface = null;
        this.resultCode = resultCode;
    }
}

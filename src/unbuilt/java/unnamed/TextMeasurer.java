/*
 * Owns a TextPaint set to text size 10. The static PAINT_HOLDER ThreadLocal starts empty, and
 * nothing here fills it.
 */
package unnamed;

import android.text.TextPaint;

public final class TextMeasurer implements TextMetricsSource {
    public static final ThreadLocal PAINT_HOLDER = new ThreadLocal();
    public final TextPaint paint;

    public TextMeasurer() {
        TextPaint textPaint;
        this.paint = textPaint = new TextPaint();
        textPaint.setTextSize(10.0f);
    }
}

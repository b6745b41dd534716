/*
 * Seek-bar listener that stores the bar position plus one in the shared preference values and
 * shows that number in one text view. It shows a derived physical length in another view and then
 * redraws the configured view. Touch start and stop are ignored.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.widget.SeekBar;
import android.widget.TextView;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Screen outer;
    public final TextView valueView;
    public final TextView sizeView;
    public final DisplayMetrics metrics;

    public SeekBarListener(Screen outer, TextView valueView, TextView sizeView, DisplayMetrics metrics) {
        this.outer = outer;
        this.valueView = valueView;
        this.sizeView = sizeView;
        this.metrics = metrics;
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress can be 0, so adding one keeps the stored value at least 1.
        outer.config.prefs.values.progress = progress + 1;
        valueView.setText(outer.config.prefs.values.progress + "");
        // Dividing by horizontal dots per inch gives inches, and multiplying by 2.54 gives
        // centimetres. For example, 160 at 320 xdpi is 0.5 inch, or 1.27 cm.
        String sizeMessage = "  " + String.format("", Float.valueOf(outer.config.prefs.values.progress / metrics.xdpi * 2.54F)) + "";
        sizeView.setText(sizeMessage);
        // Invalidating the view makes it redraw with the new value.
        outer.config.view.invalidate();
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

/*
 * Turns a dashed line style on or off when a compound button is checked or unchecked. When
 * checked, it shows the two dash seek bars and their labels, writes the bars' progress into the
 * labels, and sets a DashPathEffect on both the drawing view's line paint and the preview paint.
 * When unchecked, it hides them and clears the effect from both paints. The seek bars are static
 * fields of ColorPickerDialog3.
 */
package unnamed;

import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

public final class DashListener implements CompoundButton.OnCheckedChangeListener {
    public final ColorPickerDialog3 owner;
    public final TextView lineLabel;
    public final TextView gapLabel;

    /**
     * The gap label comes before the line label here, the reverse of the field order, so callers
     * must pass them in this order.
     */
    public DashListener(ColorPickerDialog3 colorPickerDialog, TextView gapLabel, TextView lineLabel) {
        this.owner = colorPickerDialog;
        this.lineLabel = lineLabel;
        this.gapLabel = gapLabel;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        TextView lineLabel = this.lineLabel;
        TextView gapLabel = this.gapLabel;
        ColorPickerDialog3 owner = this.owner;
        if (z) {
            ColorPickerDialog3.dashGapBar.setVisibility(View.VISIBLE);
            ColorPickerDialog3.dashLineBar.setVisibility(View.VISIBLE);
            gapLabel.setVisibility(View.VISIBLE);
            lineLabel.setVisibility(View.VISIBLE);
            gapLabel.setText("Dash gap: " + ColorPickerDialog3.dashGapBar.getProgress());
            lineLabel.setText("Dash line: " + ColorPickerDialog3.dashLineBar.getProgress());
            Paint paint = owner.activity.drawView.linePaint;
            // The interval array is {line, gap}. With line progress 10 and gap progress 5, the
            // stroke draws 10 units, skips 5 and repeats, starting at phase 0.
            paint.setPathEffect(new DashPathEffect(new float[]{ColorPickerDialog3.dashLineBar.getProgress(), ColorPickerDialog3.dashGapBar.getProgress()}, 0.0f));
            Paint paint2 = owner.colorPreview.previewPaint;
            paint2.setPathEffect(new DashPathEffect(new float[]{ColorPickerDialog3.dashLineBar.getProgress(), ColorPickerDialog3.dashGapBar.getProgress()}, 0.0f));
            // Only the preview is invalidated here.
            owner.colorPreview.invalidate();
            return;
        }
        ColorPickerDialog3.dashGapBar.setVisibility(View.GONE);
        ColorPickerDialog3.dashLineBar.setVisibility(View.GONE);
        gapLabel.setVisibility(View.GONE);
        lineLabel.setVisibility(View.GONE);
        // Null removes the path effect, so both paints go back to solid strokes.
        owner.activity.drawView.linePaint.setPathEffect(null);
        owner.colorPreview.previewPaint.setPathEffect(null);
        owner.colorPreview.invalidate();
    }
}

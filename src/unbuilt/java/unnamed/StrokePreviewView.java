/*
 * Preview view that draws a filled bar and a line in the current colour, opacity and stroke width,
 * and listens to the alpha and stroke seek bars. Each progress change updates its own paints and
 * copies the same ARGB and width into the drone's paint and stored style. It then refreshes the
 * dialog's opacity and width labels and redraws. Sizes scale with the activity's configured screen
 * size.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.SeekBar;

import pop.bubble.bezier.GameActivity;
import pop.bubble.bezier.R;

public final class StrokePreviewView extends View implements SeekBar.OnSeekBarChangeListener {

    public final Paint fillPaint;
    public final Paint strokePaint;
    public final GameActivity activity;
    public final ColorPickerDialog controls;
    /**
     * Alpha starts opaque; red, green and blue come from the initial fill colour and the seek bar
     * handler never changes them, so only opacity and width vary.
     */
    public int alpha = 255;
    public int red = 0, green = 0, blue = 0;

    public StrokePreviewView(final ColorPickerDialog controls, final Context context, final GameActivity activity, final int fillColor, final float strokeWidth) {
        super(context);
        this.controls = controls;
        this.activity = activity;
        // Initial fill paint setup
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(48);
        fillPaint.setColor(fillColor);
        red = Color.red(fillColor);
        green = Color.green(fillColor);
        blue = Color.blue(fillColor);
        // Initial stroke paint setup
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(fillColor);
        // Seeds the dialog's stored width so it holds the starting value before any bar moves.
        controls.strokeWidth = strokeWidth;
    }

    @Override
public final void onDraw(final Canvas canvas) {
        // With screenSize 750, the bar spans 0 to 200 wide and 0 to 100 tall, and the line sits at
        // y=125, below the bar.
        canvas.drawRect(0, 0, 100 + (activity.config.screenSize) / 7.5f, (int) ((activity.config.screenSize) / 7.5f), fillPaint);
        canvas.drawLine(0, (int) ((activity.config.screenSize) / 6.0f), 100 + (int) ((activity.config.screenSize) / 7.5), (int) ((activity.config.screenSize) / 6.0f), strokePaint);
    }

    @Override
public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
    	// Height is screenSize/5.4 (138 for 750), which leaves room below the line at
    	// screenSize/6.
    	setMeasuredDimension((int) ((activity.config.screenSize) / 7.5) + 100, (int) ((activity.config.screenSize) / 5.4));
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if (id == R.id.alphabar) {
            alpha = progress;
        } else if (id == R.id.strokebar) {
            // Progress maps to a quarter pixel per step, so progress 10 gives width 2.5.
            strokePaint.setStrokeWidth(1 / ((float) 4) * progress);
            // Update stroke width
            controls.strokeWidth = (1 / ((float) 4)) * progress;
        }
        // Update colors
        fillPaint.setARGB(alpha, red, green, blue);
        activity.drone.hbPaint.setARGB(alpha, red, green, blue);
        activity.drone.hbPaint.setStrokeWidth(strokePaint.getStrokeWidth());
        // Update the drone's stored style too
        activity.drone.style.alpha = alpha;
        activity.drone.style.red = red;
        activity.drone.style.green = green;
        activity.drone.style.blue = blue;
        activity.drone.style.strokeWidth = strokePaint.getStrokeWidth();
        strokePaint.setARGB(alpha, red, green, blue);
        // Update the labels
        controls.opacityText.setText("Opacity: " + alpha);
        controls.strokeText.setText("Str.width: " + controls.strokeWidth);
        // Redraw stroke preview
        this.invalidate();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
